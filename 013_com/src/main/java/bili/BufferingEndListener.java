/*
 * Shared stateless consumer that casts each event to BufferingListener and calls its
 * onBufferingEnd.
 */
package bili;

public final class BufferingEndListener<E> implements EventConsumer {
    public static final BufferingEndListener instance = new BufferingEndListener<>();

    @Override
    public void accept(Object obj) {
        ((BufferingListener) obj).onBufferingEnd();
    }
}
