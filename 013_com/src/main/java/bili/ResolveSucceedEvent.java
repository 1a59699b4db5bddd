/*
 * A stateless consumer shared as INSTANCE that casts each observer to VideoListener and calls
 * onResolveSucceed.
 */
package bili;

public final class ResolveSucceedEvent<E> implements EventConsumer {
    public static final ResolveSucceedEvent INSTANCE = new ResolveSucceedEvent<>();

    @Override
    public void accept(Object obj) {
        ((VideoController.VideoListener) obj).onResolveSucceed();
    }
}
