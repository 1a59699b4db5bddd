/*
 * Stateless consumer that calls onStateChanged(false) on each ValueListener given to it;
 * disableDanmaku uses its shared INSTANCE.
 */
package bili;

public final class DisableDanmakuConsumer<E> implements EventConsumer {
    public static final DisableDanmakuConsumer INSTANCE;

    @Override
    public final void accept(Object listener) {
        ((ValueListener) listener).onStateChanged(false);
    }
    
    static {
        INSTANCE = new DisableDanmakuConsumer();
    }
}
