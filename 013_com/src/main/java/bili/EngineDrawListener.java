package bili;

/**
 * The drawing listener of a danmaku player's settings.
 */
public final class EngineDrawListener implements DrawTask.DrawListener {
    /**
     * The player whose drawing this listener follows.
     */
    public final DanmakuPlayer engine;

    public EngineDrawListener(DanmakuPlayer engine) {
        this.engine = engine;
    }
}
