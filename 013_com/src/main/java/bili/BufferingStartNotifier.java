/*
 * An event consumer that casts each listener it receives to BufferingListener and reports the
 * start of buffering with the stored extra value.
 */
package bili;

public final class BufferingStartNotifier<E> implements EventConsumer {
    public final int extra;

    public BufferingStartNotifier(int extra) {
        this.extra = extra;
    }

    @Override // bili.EventConsumer
    public void accept(Object listener) {
        ((BufferingListener) listener).onBufferingStart(this.extra);
    }
}
