/*
 * Danmaku span that draws a filled and outlined round rectangle behind items carrying extra 2004,
 * and pads items of types 1, 4, 5 and 6. measure grows the item by twice each padding, and
 * drawStroke and drawText shift the text by the same paddings so it sits inside the enlarged box.
 * Items with extra 2002 or SpannableString text are drawn at the given position without offset.
 * All paddings and the outline width scale with the scale factor.
 */
package bili;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.text.SpannableString;
import android.text.TextPaint;

public class RoundRectBackgroundSpan extends BaseBackgroundSpan {
  public final Paint paint = new Paint();
  public final float scale;
  public final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

  public RoundRectBackgroundSpan(float scale) {
    super();
    this.scale = scale;
    paint.setAntiAlias(true);
  }
  public final RectF rect = new RectF();
  public final float getVerticalPadding(DanmakuItem danmakuItem) {
    // With scale 2, special types get 6 px above and below, and other types get none.
    return this.isSpecialType(danmakuItem) ? 3.0f * scale : 0.0f;
  }

  public final float getHorizontalPadding(DanmakuItem danmakuItem) {
    // Horizontal padding applies only to special types that lack extra 2002 and whose text is not
    // a SpannableString. With scale 2 this gives 13 px on each side.
    return isSpecialType(danmakuItem) && (danmakuItem.getExtra(2002) == null && !(danmakuItem.text instanceof SpannableString)) ? 6.5f * this.scale : 0.0f;
  }
  @Override public void drawBackground(DanmakuItem danmakuItem, Canvas canvas, float left, float top) {
    if (danmakuItem.getExtra(2004) == null) return;
    float strokeWidth = 1.0f * this.scale;
    float width = danmakuItem.width;
    // The radius is half the item width, and that width already includes the padding added in
    // measure.
    float radius = width / 2.0f;
    // The rectangle is inset by one stroke width on every side so the outline stays inside the
    // item bounds. With scale 2 and a 100×30 item at (0,0), it spans (2,2) to (98,28).
    this.rect.set(left + strokeWidth, top + strokeWidth, left + width - strokeWidth, top + danmakuItem.height - strokeWidth);
    this.paint.setColor(-1711574375);
    this.paint.setStyle(Paint.Style.FILL);
    canvas.drawRoundRect(this.rect, radius, radius, this.paint);
    // The same rectangle is drawn twice, filled and then stroked, with one Paint, so color and
    // style are reset before each draw.
    this.paint.setColor(-298343);
    this.paint.setStrokeWidth(strokeWidth);
    this.paint.setStyle(Paint.Style.STROKE);
    canvas.drawRoundRect(this.rect, radius, radius, this.paint);
  }

  @Override public void measure(RenderParams drawContext, DanmakuItem danmakuItem, TextPaint textPaint, boolean lightTheme) {
    super.measure(drawContext, danmakuItem, textPaint, lightTheme);
    // Runs after the base measure so the padding adds to the measured text size. At scale 2, a
    // 100×30 special-type item with no extras becomes 126×42.
    danmakuItem.width += this.getHorizontalPadding(danmakuItem) * 2.0f;
    danmakuItem.height += this.getVerticalPadding(danmakuItem) * 2.0f;
  }

  @Override public void drawStroke(DanmakuItem danmakuItem, String string, Canvas canvas, float left, float top, Paint paint, boolean lightTheme) {
    if (lightTheme) {
      // In the light theme the stroke paint's alpha is forced to 255 before drawing.
      paint.setAlpha(255);
    }
    if (danmakuItem.getExtra(2002) != null || danmakuItem.text instanceof SpannableString) {
      super.drawStroke(danmakuItem, (String)null, canvas, left, top, paint, lightTheme);
    } else {
      super.drawStroke(danmakuItem, (String)null, canvas, left + this.getHorizontalPadding(danmakuItem), top + this.getVerticalPadding(danmakuItem) + paint.getStrokeWidth(), paint, lightTheme);
    }
  }
  @Override public boolean drawOverlay(DanmakuItem danmakuItem, Canvas canvas, float left, float top, Paint paint, TextPaint textPaint) {
    if (!(danmakuItem.getExtra(2002) == null || !(danmakuItem.text instanceof SpannableString) || paint == null)) {
      int n = paint.getAlpha();
      // Applies only when the item has extra 2002, SpannableString text and a non-null paint. The
      // transparency is cut to two thirds: alpha 102 leaves 153 transparent, 153 / 1.5 = 102, so
      // alpha becomes 153. The original alpha is restored after drawing.
      float transparency = (float)(255 - n) / 1.5f;
      paint.setAlpha((int)(255.0f - transparency));
      boolean r = super.drawOverlay(danmakuItem, canvas, left, top, paint, textPaint);
      paint.setAlpha(n);
      return r;
    }
    return super.drawOverlay(danmakuItem, canvas, left, top, paint, textPaint);
  }
  @Override public void drawText(RenderParams drawContext, Displayer.DrawCallback callback, DanmakuItem danmakuItem, String string, Canvas canvas, float left, float top, TextPaint textPaint, boolean lightTheme) {
    if (danmakuItem.getExtra(2002) != null || danmakuItem.text instanceof SpannableString) {
      super.drawText(drawContext, callback, danmakuItem, null, canvas, left, top, textPaint, lightTheme);
    } else if (danmakuItem.getExtra(2004) != null) {
      textPaint.setAlpha(255);
      Xfermode xfermode = textPaint.getXfermode();
      // SRC_ATOP draws the text only over pixels already present on the canvas. The previous
      // xfermode is restored afterwards, so the shared paint is unchanged for later items.
      textPaint.setXfermode(this.xfermode);
      super.drawText(drawContext, callback, danmakuItem, null, canvas, left + this.getHorizontalPadding(danmakuItem), top + this.getVerticalPadding(danmakuItem) + textPaint.getStrokeWidth(), textPaint, lightTheme);
      textPaint.setXfermode(xfermode);
    } else {
      super.drawText(drawContext, callback, danmakuItem, null, canvas, left + this.getHorizontalPadding(danmakuItem), top + this.getVerticalPadding(danmakuItem) + textPaint.getStrokeWidth(), textPaint, lightTheme);
    }
  }
  public final boolean isSpecialType(DanmakuItem danmakuItem) {
    if (danmakuItem == null) {
      return false;
    }
    // A null item is never special.
    return danmakuItem.getType() == 1 || danmakuItem.getType() == 6 || danmakuItem.getType() == 5 || danmakuItem.getType() == 4;
  }
}
