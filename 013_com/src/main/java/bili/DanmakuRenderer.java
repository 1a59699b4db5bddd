package bili;

import android.os.HandlerThread;
import android.view.View;

import java.util.LinkedList;

/**
 * A view that shows the comments (danmaku) of a document over the video, following the video's
 * time: prepared with the document's drawer, started, paused and resumed with the video.
 */
public interface DanmakuRenderer {
    /** Told when a comment is touched. */
    interface RendererCallback {
        /**
         * hit is the touched comment, with the touch position.
         */
        boolean onTouchStart(DanmakuItem hit, float x, float y);

        boolean onTouchEnd(DanmakuItem hit, float x, float y);
    }

    View getView();

    void prepare(DanmakuDrawer drawer, DanmakuRenderEngine context);

    /**
     * Video time in milliseconds that the clock carries on from.
     */
    void updateTimestamp(long timestamp);

    long getCurrentTime();

    /**
     * In DanmakuView, null keeps the current time and only restarts the clock.
     */
    void resumeAt(Long position);

    void pause(boolean byUser);

    void resume(boolean byUser);

    void stop();

    /**
     * In DanmakuView, all is not looked at; the visible list is emptied either way.
     */
    void clear(boolean all);

    void clearDanmakus();

    void show();

    void hide();

    void release();

    void detach();

    void enableDrawingCache(boolean enable);

    void setCallback(RendererCallback callback);

    /**
     * In DanmakuView, this is the same as setOnDanmakuClickListener. The offsets are returned by
     * getXOff and getYOff.
     */
    void setDrawHandler(RendererCallback callback, float xOff, float yOff);

    void setOnDanmakuClickListener(RendererCallback callback, float xOff, float yOff);

    RendererCallback getOnDanmakuClickListener();

    float getXOff();

    float getYOff();

    DrawHandler getDrawHandler();

    void setDrawHandler(DrawHandler handler);

    HandlerThread getHandlerThread();

    void setHandlerThread(HandlerThread thread);

    LinkedList<Long> getDrawTimes();

    void setDrawTimes(LinkedList<Long> drawTimes);

    /**
     * In DanmakuView, this is worked out anew on each call.
     */
    VisibleDanmakus getCurrentVisibleDanmakus();
}
