package bili;

/**
 * The danmaku (comment) service of a player: loads the comments of the video it is asked for,
 * shows them in a layer above the video, and applies the danmaku settings.
 */
public interface GestureListener extends PlayerService {
    void setDanmakuRequest(DanmakuItem danmakuRequest);

    void bindContainerView(VisibilityAwareFrameLayout containerView);

    void addObserver(DanmakuLoadObserver observer);

    void removeObserver(DanmakuLoadObserver observer);

    void setDanmakuDomain(float domain, boolean fromUser);

    void setDanmakuSpeed(float speed, boolean fromUser);

    void setScaleFactor(float scale, boolean fromUser);

    void setDanmakuOpacity(float opacity, boolean fromUser);

    void enableDanmaku(boolean fromUser);

    void disableDanmaku(boolean fromUser);
}
