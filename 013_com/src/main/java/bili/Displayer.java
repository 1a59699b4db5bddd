package bili;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * How comments are painted: typeface, bold text and the paint a comment is drawn with.
 */
public final class Displayer {
    public Typeface typeface;
    /**
     * The scale given together with the typeface.
     */
    public float typefaceScale;
    public boolean fakeBold;
    public DrawCache cacheManager;

    public void clearTextCache() {
    }

    public void setTypeface(Typeface typeface, float scale) {
        this.typeface = typeface;
        this.typefaceScale = scale;
    }

    public void setFakeBoldText(boolean bold) {
        this.fakeBold = bold;
    }

    public void setCacheManager(DrawCache cacheManager) {
        this.cacheManager = cacheManager;
    }

    /** The paint settings of one comment being drawn. */
    public static class DrawCallback {
        public boolean hasShadow;
        public boolean hasStroke;
        public boolean hasProjection;
        public boolean antiAlias = true;
        public boolean configHasShadow;
        public boolean configHasStroke = true;
        public boolean configHasProjection;
        public boolean configAntiAlias = true;
        public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        /**
         * One paint is shared and returned, so a caller that keeps it sees the next comment's
         * settings. The text size is the comment's own, unscaled.
         */
        public TextPaint getPaint(DanmakuItem item, boolean lightTheme) {
            paint.setColor(item.color);
            paint.setTextSize(item.textSize);
            return paint;
        }

        public void applyPaintConfig(DanmakuItem item, Paint paint, boolean stroke) {
            // Only anti-aliasing is applied to the given paint, following this callback's flag.
            paint.setAntiAlias(antiAlias);
        }
    }
}
