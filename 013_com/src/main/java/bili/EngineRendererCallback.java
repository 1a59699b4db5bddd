package bili;

/**
 * Hands the touches of a danmaku player's view to the player's state listener as comment events
 * (1 touch start, 2 touch end).
 */
public final class EngineRendererCallback implements DanmakuRenderer.RendererCallback {
    public final DanmakuPlayer engine;

    public EngineRendererCallback(DanmakuPlayer engine) {
        this.engine = engine;
    }

    @Override
    public boolean onTouchStart(DanmakuItem hit, float x, float y) {
        // Nothing is sent without a state listener or a touched comment.
        if (engine.settings != null && hit != null) {
            engine.settings.onDanmakuEvent(1, hit);
        }
        // Always false, whether or not an event was sent.
        return false;
    }

    @Override
    public boolean onTouchEnd(DanmakuItem hit, float x, float y) {
        if (engine.settings != null && hit != null) {
            engine.settings.onDanmakuEvent(2, hit);
        }
        return false;
    }
}
