package com.pelronix.embedded.SubView.Canvas.PxDrawItem;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelronix.embedded.SubView.Canvas.PxCanvas;

/** Draws a rectangle's border. Payload: rect, the widths then the colours of its left, top, right and bottom sides. */
public class PxDrawRect extends PxDrawItemBase {
    private final Rect mRect = new Rect();
    private final int[] mWidths = new int[4];
    private final int[] mColors = new int[4];
    private final Paint mPaint = new Paint();

    @Override
    public int Type() {
        return PxCanvas.EPxDrawCMD_DrawRect;
    }

    @Override
    public void UpdateData(byte[] data, int offset) {
        Reset(offset);
        ParseRect(mRect, data);
        ParseWidth(mWidths, data);
        ParseColor(mColors, data);
    }

    @Override
    public void OnDraw(Canvas canvas) {
        // Each side is filled as its own rectangle.
        mPaint.setStyle(Paint.Style.FILL);
        // Sides overlap at the corners, and later sides paint over earlier ones. For example, with
        // rect 0,0,100,50 and widths 2, the top-left corner 0..2 × 0..2 takes the top colour.
        side(canvas, 0, mRect.left, mRect.top, mRect.left + mWidths[0], mRect.bottom);
        side(canvas, 1, mRect.left, mRect.top, mRect.right, mRect.top + mWidths[1]);
        side(canvas, 2, mRect.right - mWidths[2], mRect.top, mRect.right, mRect.bottom);
        side(canvas, 3, mRect.left, mRect.bottom - mWidths[3], mRect.right, mRect.bottom);
    }

    private void side(Canvas canvas, int i, int left, int top, int right, int bottom) {
        // A zero or negative width skips the side, and its colour is then unused.
        if (mWidths[i] > 0) {
            mPaint.setColor(mColors[i]);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
