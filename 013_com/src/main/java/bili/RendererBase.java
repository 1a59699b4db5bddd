package bili;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Measures and draws one comment; level is the drawing level it serves.
 */
public abstract class RendererBase {
    public int level;

    public abstract void measureItem(RenderParams params, DanmakuItem item, TextPaint paint, boolean lightTheme);

    public abstract void drawItem(RenderParams params, DanmakuItem item, Canvas canvas, float left, float top, boolean lightTheme, Displayer.DrawCallback callback);

    /**
     * reset, release and prepareItem do nothing unless a subclass overrides them.
     */
    public void reset() {
    }

    public void release() {
    }

    public boolean drawDanmaku(DanmakuItem item, Canvas canvas, float x, float y, Paint fillPaint, TextPaint strokePaint) {
        return false;
    }

    public void prepareItem(DanmakuItem item) {
    }

    /**
     * Stored as given; no range is checked.
     */
    public void setLevel(int level) {
        this.level = level;
    }
}
