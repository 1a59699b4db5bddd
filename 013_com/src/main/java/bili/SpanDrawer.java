/*
 * Draws danmaku items on top of BaseSpanDrawer. Items with tag 2002 and spannable text are drawn
 * by the parent with less transparency. Other items may fade and slide out over 350 clock units
 * and may carry an icon named by tag 2005. adjustWidth widens type 1 and type 6 items for that
 * icon, and the text-segment methods shift type 1 text right to clear it. The paint alpha is
 * changed around each parent call and then restored.
 */
package bili;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 普通弹幕绘制器
 *
 */
public class SpanDrawer extends BaseSpanDrawer {

    public int position = 0;
    public final List<Bitmap> bitmapCache = Collections.synchronizedList(new ArrayList<Bitmap>());
    public final Matrix matrix = new Matrix();
    /**
     * Supplies icon drawables looked up by text size and the tag 2005 string.
     */
    public final DrawableLoader drawableProvider;
    /**
     * May be null, which turns off the fade animation. When it is set, it must be a
     * TimeSources.DefaultTimeSource, because every read casts it.
     */
    public final TimeSource clock;
    public long startTime;

    public SpanDrawer(@NonNull DrawableLoader provider, TimeSource clock, float minStrokeWidth) {
        new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        this.drawableProvider = provider;
        this.clock = clock;
        if (clock != null) {
            startTime = ((TimeSources.DefaultTimeSource) clock).now();
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public boolean drawText(SpanState li, Canvas canvas, float x, float y, Paint paint, TextPaint textPaint) {
        //如果是富文本弹幕，就直接用父类的绘制方法，只调整透明度，之后再还原
        if (li.getTag(2002) != null && li.text instanceof SpannableString && paint != null) {
            int oldAlpha = paint.getAlpha();
            // Shrinks the gap to fully opaque by a third. For example, alpha 105 becomes 255 -
            // 150/1.5 = 155, and alpha 0 becomes 85.
            int newAlpha = (int) (255 - (255 - oldAlpha) / 1.5f);
            paint.setAlpha(newAlpha);
            boolean result = super.drawText(li, canvas, x, y, paint, textPaint);
            //清空效果
            paint.setAlpha(oldAlpha);
            return result;
        }
        boolean isAnimating = li.animating;
        boolean drawIcon = li.getTag(2005) != null && li.getTag(2003) == null;
        boolean drawBorder = li.getTag(2005) != null || li.getTag(2002) != null;
        int oldAlpha = 0;
        float deltaX = 0.0f;
        if (isAnimating && clock != null && paint != null) {
            oldAlpha = paint.getAlpha();
            // The first frame of an animation stamps its start time, and later frames measure from
            // it.
            if (li.animationStartTime == 0L) {
                li.animationStartTime = ((TimeSources.DefaultTimeSource) clock).now();
            }
            long offset = ((TimeSources.DefaultTimeSource) clock).now() - li.animationStartTime;
            //如果当前偏移时间 < 0 或者已经播放完了
            if ((offset < 0 || offset >= 350)) {
                //动画已经播放完毕了，把相关的内容全部清除
                li.animating = false;
                // The item is hidden and its animation state reset. Returning true skips all
                // drawing for this frame.
                li.animationState = -1;
                li.setVisible(false);
                li.animationStartTime = 0L;
                return true;
            }

            //在期间就根据播放的时长动态设定透明度缩放和位移
            float alphaScale = Math.min(1.0f, offset / 350f);
            // At offset 175, the scale is 0.5, so the text slides right by half of paintHeight and
            // alpha falls to half of baseAlpha.
            deltaX = li.paintHeight * alphaScale;
            int newAlpha = (int) (baseAlpha * (1.0f - alphaScale));
            paint.setAlpha(newAlpha);
        }

        if (drawIcon) {
            Object obj = li.getTag(2005);
            if (obj instanceof String) {
                // The icon is a square of 0.75 times paintHeight, centred vertically. With
                // paintHeight 40, it is 30 wide, with iconLeft 4 and iconTop 5.
                float iconWidth = 0.75f * li.paintHeight;

                float iconLeft = 0.1f * li.paintHeight;
                float iconTop = (li.paintHeight - iconWidth) / 2.0f;

                // A null drawable skips the icon but still draws the text.
                Drawable iconDrawable = drawableProvider.getDrawable((int) li.textSize, (String) obj);
                if (iconDrawable != null) {
                    // With a typeface set, the icon is raised by 0.08 times paintHeight, which is
                    // 3.2 when paintHeight is 40.
                    iconTop -= textPaint.getTypeface() != null ? li.paintHeight * 0.08f : 0.0f;
                    float offsetX;
                    // The right edge lands at x - offsetX. Type 1 puts the icon at x, just before
                    // the text shifted right in drawTextSegment. Type 6 puts it at the item's
                    // right end. Other types put it 0.1 times paintHeight to the left of x.
                    if (li.getType() == 1) {
                        offsetX = -iconWidth;
                    } else if (li.getType() == 6) {
                        offsetX = -li.paintWidth;
                    } else {
                        offsetX = iconLeft;
                    }
                    iconDrawable.setBounds((int) (x - iconWidth - offsetX + deltaX), (int) (y + iconTop), (int) (x - offsetX + deltaX), (int) (y + iconTop + iconWidth));
                    if (paint != null) {
                        // Copying the paint alpha makes the icon fade together with the text.
                        iconDrawable.setAlpha(paint.getAlpha());
                    }
                    iconDrawable.draw(canvas);
                }
            }
        }

        if (isAnimating && paint != null) {
            // The text is shifted by the same deltaX as the icon so both slide together.
            boolean result = super.drawText(li, canvas, x + deltaX, y, paint, textPaint);
            //清空效果
            paint.setAlpha(oldAlpha);
            return result;
        }
        return super.drawText(li, canvas, x, y, paint, textPaint);
    }

    @Override
    public void drawTextSegment(SpanState li, String data, Canvas canvas, float x, float y, Paint paint, boolean clearTextAlpha) {
        // With clearTextAlpha set, the segment is drawn fully opaque whatever alpha drawText
        // applied.
        if (clearTextAlpha) paint.setAlpha(255);

        boolean drawIcon = li.getTag(2005) != null && li.getTag(2003) == null;
        boolean drawBorder = li.getTag(2005) != null || li.getTag(2002) != null;
        paint.getTypeface();
        if (drawIcon) {
            // The shift of 0.85 times paintHeight equals the width adjustWidth adds, so a type 1
            // icon at x fits before the text.
            x += li.getType() == 1 ? li.paintHeight * 0.85f : 0.0f;
        }
        super.drawTextSegment(li, null, canvas, x, y, paint, clearTextAlpha);
    }

    @Override
    public void drawLayoutText(LayoutContext itemRenderContext, LayoutStyles.ItemStyle itemStyle, SpanState li, String data, Canvas canvas, float x, float y, TextPaint paint, boolean clearTextAlpha) {
        // Tag 2002 items and spannable text get no icon offset here.
        boolean isAnimating = (li.getTag(2002) != null) || li.text instanceof SpannableString;
        if (!isAnimating) {
            boolean drawIcon = li.getTag(2005) != null && li.getTag(2003) == null;
            boolean drawBorder = li.getTag(2005) != null || li.getTag(2002) != null;
            paint.getTypeface();
            if (drawIcon) {
                x += li.getType() == 1 ? li.paintHeight * 0.85f : 0.0f;
            }
        }
        super.drawLayoutText(itemRenderContext, itemStyle, li, null, canvas, x, y, paint, clearTextAlpha);
    }

    @Override
    public void adjustWidth(LayoutContext renderContext, SpanState li, TextPaint paint, boolean clearTextAlpha) {
        // The parent computes the base width first, and the icon room is then added on top.
        super.adjustWidth(renderContext, li, paint, clearTextAlpha);
        boolean isAnimating = li.getTag(2002) != null;
        boolean drawIcon = li.getTag(2005) != null && li.getTag(2003) == null;
        boolean drawBorder = li.getTag(2005) != null || li.getTag(2002) != null;
        if (drawIcon && (li.getType() == 1 || li.getType() == 6)) {
            // With paintHeight 40, a type 1 or type 6 item with an icon grows by 34.
            float w = li.paintHeight * 0.85f;
            li.paintWidth += w;
        }
        // Indentation is always cleared, so layout starts at x.
        if (li.indentWidth != 0) li.indentWidth = 0;
    }


}
