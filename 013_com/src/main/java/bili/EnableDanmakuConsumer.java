/*
 * Stateless consumer that calls onStateChanged(true) on each ValueListener; enableDanmaku uses its
 * shared INSTANCE.
 */
package bili;

public final class EnableDanmakuConsumer<E> implements EventConsumer {
    public static final EnableDanmakuConsumer INSTANCE;

    @Override
    public final void accept(Object listener) {
        ((ValueListener) listener).onStateChanged(true);
    }
    
    static {
        INSTANCE = new EnableDanmakuConsumer();
    }
}
