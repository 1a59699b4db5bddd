package bili;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Draws a comment as text: its background, the text's stroke, the text, then any overlay.
 */
public class BaseBackgroundSpan extends RendererBase {
    @Override
    public void measureItem(RenderParams params, DanmakuItem item, TextPaint paint, boolean lightTheme) {
        measure(params, item, paint, lightTheme);
    }

    @Override
    public void drawItem(RenderParams params, DanmakuItem item, Canvas canvas, float left, float top, boolean lightTheme, Displayer.DrawCallback callback) {
        // The paint is chosen per item and theme, and the stroke and the text both use it.
        TextPaint paint = callback.getPaint(item, lightTheme);
        drawBackground(item, canvas, left, top);
        if (callback.hasStroke) {
            // Adding minus the ascent turns the top into the baseline; with top 10 and ascent -12,
            // text sits on 22. The stroke is drawn first so the text covers it.
            drawStroke(item, null, canvas, left, top - paint.ascent(), paint, lightTheme);
        }
        drawText(params, callback, item, null, canvas, left, top - paint.ascent(), paint, lightTheme);
    }

    @Override
    public boolean drawDanmaku(DanmakuItem item, Canvas canvas, float x, float y, Paint fillPaint, TextPaint strokePaint) {
        return drawOverlay(item, canvas, x, y, fillPaint, strokePaint);
    }

    public void measure(RenderParams params, DanmakuItem item, TextPaint paint, boolean lightTheme) {
        // The width comes from the text alone, and the height is the font's line spacing rather
        // than the glyph bounds.
        item.width = paint.measureText(String.valueOf(item.text));
        item.height = paint.getFontSpacing();
    }

    /**
     * By default no background is drawn.
     */
    public void drawBackground(DanmakuItem item, Canvas canvas, float left, float top) {
    }

    public void drawStroke(DanmakuItem item, String text, Canvas canvas, float left, float top, Paint paint, boolean lightTheme) {
        // A null text means the item's own text is drawn.
        canvas.drawText(text != null ? text : String.valueOf(item.text), left, top, paint);
    }

    public void drawText(RenderParams params, Displayer.DrawCallback callback, DanmakuItem item, String text, Canvas canvas, float left, float top, TextPaint paint, boolean lightTheme) {
        canvas.drawText(text != null ? text : String.valueOf(item.text), left, top, paint);
    }

    public boolean drawOverlay(DanmakuItem item, Canvas canvas, float left, float top, Paint fillPaint, TextPaint strokePaint) {
        // By default nothing is drawn over the text and the result is false.
        return false;
    }
}
