/*
 * An ImageSpan that centres its drawable vertically within the text line. During measurement
 * getSize writes line metrics around the drawable's height, and draw moves the canvas so the
 * drawable sits midway between the line's top and bottom.
 */
package com.tencent.tga.liveplugin.live.common.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (d != null) {
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // Example: a 40px drawable with a 20px font gives centerY 20 and fontCenterY 5, so
                // ascent is -25 and bottom is 15.
                int centerY = drHeight / 2;
                int fontCenterY = fontHeight / 4;
                fm.ascent = -(centerY + fontCenterY);
                fm.bottom = centerY - fontCenterY;

                fm.top = fm.ascent;
                fm.descent = fm.bottom;
            }

            return rect.right;
        }
        return 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        if (b != null) {
            canvas.save();
            // Example: top 0, bottom 50 and a drawable bounds bottom of 40 give transY 5, which
            // leaves 5px of space above and below.
            int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
