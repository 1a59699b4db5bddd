/*
 * Draws and measures single-line span text on an Android Canvas. drawTextRun copies the configured
 * shadow, stroke, projection and anti-alias flags into the active ones. It then draws an optional
 * stroke pass and a fill pass on top of it. measureText stores the text width and a line height
 * from measureTextLine on the span. measureTextLine keeps its results in a static map keyed by
 * text size, which every instance shares and clearCache empties.
 */
package bili;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class TextRenderer extends SpanRenderer {
    public static final Map<Float, Pair<Float, Float>> textMetricsCache;

    static {
        textMetricsCache = new HashMap<Float, Pair<Float, Float>>();
    }

    public TextRenderer() {
        super();
    }

    @Override
    public void drawTextRun(final LayoutContext layoutContext, final SpanState span,
                               final Canvas canvas, final float x, final float y, final boolean opaque,
                               final SpanDisplayer.DisplayConfig config) {
        final float offset = 0.0f;
        final float left = x + offset;
        final float top = offset + y;
        // With a stroke, text that is not a SpannableString is moved down by the stroke width.
        // Baselines below are this top minus the font's negative top metric.
        final float baseTop = config.hasStroke(span) && !(span.text instanceof SpannableString) ? top + config.getStrokeWidth() : top;
        config.activeShadow = config.configuredShadow;
        config.activeStroke = config.configuredStroke;
        config.activeProjection = config.configuredProjection;
        config.activeAntiAlias = config.configuredAntiAlias;
        final TextPaint paint = config.getPaint(span, opaque);
        this.drawBackground(span, canvas, x, y);
        if (config.hasStroke(span)) {
            // The stroke pass is drawn first, shifted by the projection offsets when projection is
            // on, so the fill drawn afterwards lies over it.
            config.applyPaintConfig(span, paint, true);
            float strokeY = baseTop - paint.getFontMetrics().top;
            float strokeX = left;
            if (config.activeProjection) {
                strokeX = config.projectionOffsetX + left;
                strokeY += config.projectionOffsetY;
            }
            this.drawTextWithPaint(span, null, canvas, strokeX, strokeY, paint, opaque);
        }
        config.applyPaintConfig(span, paint, false);
        this.drawTextLine(layoutContext, config, span, null, canvas, left, baseTop - paint.getFontMetrics().top, paint, opaque);
    }

    public Pair<Float, Float> measureTextLine(final Paint paint, final float spacing) {
        final Float textSize = paint.getTextSize();
        Pair<Float, Float> pair;
        // The key is the text size alone, so the stored pair keeps the spacing and stroke width of
        // the first call for that size until clearCache runs.
        if ((pair = TextRenderer.textMetricsCache.get(textSize)) == null) {
            final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float lineHeight = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading + paint.getStrokeWidth();
            float extra = 0.0f;
            if (spacing != 0.0f) {
                extra = lineHeight * spacing;
                // Extra space is applied only when it is greater than the font's top metric. With
                // top -20 and height 25, spacing -0.5 gives 12.5, while spacing -1 drops the extra
                // and keeps 25.
                if (-extra < -fontMetrics.top) {
                    lineHeight = lineHeight + extra;
                }
                else {
                    extra = 0.0f;
                }
            }
            pair = new Pair<Float, Float>(lineHeight, extra);
            TextRenderer.textMetricsCache.put(textSize, pair);
        }
        return pair;
    }

    @Override
    public void clearCache() {
        TextRenderer.textMetricsCache.clear();
    }

    public void drawTextLine(final LayoutContext layoutContext, final SpanDisplayer.DisplayConfig config, final SpanState span, final String s, final Canvas canvas, final float x, final float y, final TextPaint textPaint, final boolean opaque) {
        if (opaque) {
            // This sets alpha on the shared paint itself, so it stays 255 for later draws with
            // that paint.
            textPaint.setAlpha(255);
        }
        if (s != null) {
            canvas.drawText(s, x, y, textPaint);
            return;
        }
        canvas.drawText(span.text.toString(), x, y, textPaint);
    }

    public void drawBackground(final SpanState span, final Canvas canvas, final float x, final float y) {
    }

    public void drawTextWithPaint(final SpanState span, final String text, final Canvas canvas, final float x, final float y, final Paint paint, final boolean opaque) {
        if (text != null) {
            canvas.drawText(text, x, y, paint);
            return;
        }
        canvas.drawText(span.text.toString(), x, y, paint);
    }

    @Override
    public void measureText(final LayoutContext layoutContext, final SpanState span, final TextPaint textPaint, final boolean opaque) {
        float width = 0.0f;
        Float height = 0.0f;
        final CharSequence text = span.text;
        if (text != null) {
            width = textPaint.measureText(text.toString());
            // The context's getAlpha value is passed as the spacing factor. Null text leaves width
            // and height at 0.
            height = this.measureTextLine(textPaint, layoutContext.getAlpha()).first;
        }
        span.paintWidth = width;
        span.paintHeight = height;
    }
}
