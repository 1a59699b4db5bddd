/*
 * Stateless shared consumer that casts each observer to DanmakuLoadObserver and calls
 * onDanmakuLoadSuccess.
 */
package bili;

public final class LoadSuccessNotifier<E> implements EventConsumer {
    public static final LoadSuccessNotifier INSTANCE = new LoadSuccessNotifier();

    @Override
    public void accept(Object observer) {
        ((DanmakuLoadObserver) observer).onDanmakuLoadSuccess();
    }
}
