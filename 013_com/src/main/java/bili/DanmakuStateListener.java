package bili;

/**
 * Told of what happens to a shown comment (danmaku): the event code and the comment.
 */
public interface DanmakuStateListener {
    /**
     * EngineRendererCallback sends 1 on touch start and 2 on touch end.
     */
    void onDanmakuEvent(int event, DanmakuItem danmaku);
}
