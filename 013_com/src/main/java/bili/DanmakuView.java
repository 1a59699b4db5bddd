package bili;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Shows the comments of a prepared document over the video: scrolling comments (kind 1) cross the
 * view from right to left during the fly duration, top (5) and bottom (4) comments stay centred,
 * one row each, as the settings allow. Its clock is the video's time source once it is given one,
 * else it runs from the time it is resumed at.
 */
public final class DanmakuView extends View implements DanmakuRenderer {
    public DanmakuDrawer drawer;
    public DanmakuRenderEngine context;
    public long baseTime;
    public long startedAt;
    public boolean playing;
    public boolean shown = true;
    public TimeSource timeSource;
    public RendererCallback callback;
    public RendererCallback clickListener;
    public float xOff;
    public float yOff;
    public DrawHandler drawHandler;
    public HandlerThread handlerThread;
    public LinkedList<Long> drawTimes = new LinkedList<>();
    public VisibleDanmakuList visible = new VisibleDanmakuList(new ArrayList<>(), null);
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public DanmakuView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void prepare(DanmakuDrawer drawer, DanmakuRenderEngine context) {
        this.drawer = drawer;
        this.context = context;
        resume(false);
    }

    @Override
    public long getCurrentTime() {
        if (timeSource != null) {
            return timeSource.getTimestamp();
        }
        return baseTime + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
    }

    @Override
    public void updateTimestamp(long timestamp) {
        baseTime = timestamp;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void resumeAt(Long position) {
        updateTimestamp(position != null ? position : getCurrentTime());
        resume(false);
    }

    @Override
    public void pause(boolean byUser) {
        baseTime = getCurrentTime();
        playing = false;
    }

    @Override
    public void resume(boolean byUser) {
        if (!playing) {
            startedAt = SystemClock.uptimeMillis();
            playing = true;
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void stop() {
        playing = false;
        baseTime = 0;
    }

    @Override
    public void clear(boolean all) {
        visible = new VisibleDanmakuList(new ArrayList<>(), visible.filter);
        invalidate();
    }

    @Override
    public void clearDanmakus() {
        clear(true);
    }

    @Override
    public void show() {
        shown = true;
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        shown = false;
        setVisibility(INVISIBLE);
    }

    @Override
    public void release() {
        stop();
        drawer = null;
        clear(true);
    }

    @Override
    public void detach() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    public void enableDrawingCache(boolean enable) {
        setDrawingCacheEnabled(enable);
    }

    @Override
    public void setCallback(RendererCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setDrawHandler(RendererCallback callback, float xOff, float yOff) {
        setOnDanmakuClickListener(callback, xOff, yOff);
    }

    @Override
    public void setOnDanmakuClickListener(RendererCallback callback, float xOff, float yOff) {
        this.clickListener = callback;
        this.xOff = xOff;
        this.yOff = yOff;
    }

    @Override
    public RendererCallback getOnDanmakuClickListener() {
        return clickListener;
    }

    @Override
    public float getXOff() {
        return xOff;
    }

    @Override
    public float getYOff() {
        return yOff;
    }

    @Override
    public DrawHandler getDrawHandler() {
        return drawHandler;
    }

    @Override
    public void setDrawHandler(DrawHandler handler) {
        this.drawHandler = handler;
    }

    @Override
    public HandlerThread getHandlerThread() {
        return handlerThread;
    }

    @Override
    public void setHandlerThread(HandlerThread thread) {
        this.handlerThread = thread;
    }

    @Override
    public LinkedList<Long> getDrawTimes() {
        return drawTimes;
    }

    @Override
    public void setDrawTimes(LinkedList<Long> drawTimes) {
        this.drawTimes = drawTimes;
    }

    /** The fly duration of a comment, scaled by the scroll speed factor. */
    public long flyDuration() {
        long duration = DanmakuGlobalConfig.flyDuration > 0 ? DanmakuGlobalConfig.flyDuration : 6000L;
        float factor = context != null && context.scrollFactor > 0 ? context.scrollFactor : 1.0f;
        return (long) (duration * factor);
    }

    /** The comments on screen now: those whose time passed less than a fly duration ago. */
    @Override
    public VisibleDanmakus getCurrentVisibleDanmakus() {
        List<DanmakuItem> items = new ArrayList<>();
        if (drawer != null && shown) {
            long now = getCurrentTime();
            for (DanmakuItem item : drawer.itemsBetween(Math.max(0, now - flyDuration()), now + 1)) {
                if (context == null || context.isShown(item)) {
                    items.add(item);
                }
            }
        }
        visible = new VisibleDanmakuList(items, visible.filter);
        return visible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<DanmakuItem> items = getCurrentVisibleDanmakus().getItems();
        long now = getCurrentTime();
        long duration = flyDuration();
        float scale = context != null ? context.textScale : 1.0f;
        int alpha = context != null ? (int) (255 * context.transparency) : 255;
        float y = 0;
        for (DanmakuItem item : items) {
            paint.setColor(item.color);
            paint.setAlpha(alpha);
            paint.setTextSize(item.textSize * scale);
            String text = String.valueOf(item.text);
            float width = paint.measureText(text);
            item.paintWidth = width;
            item.paintHeight = paint.getTextSize();
            float x;
            if (item.getType() == 1 || item.getType() == 6) {
                x = getWidth() - (now - item.time) * (getWidth() + width) / duration;
            } else {
                x = (getWidth() - width) / 2;
            }
            y += item.paintHeight;
            canvas.drawText(text, x, item.getType() == 4 ? getHeight() - y : y, paint);
        }
        if (playing && drawer != null) {
            postInvalidateOnAnimation();
        }
    }
}
