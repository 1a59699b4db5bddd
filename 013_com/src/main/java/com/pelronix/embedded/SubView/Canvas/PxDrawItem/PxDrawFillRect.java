package com.pelronix.embedded.SubView.Canvas.PxDrawItem;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelronix.embedded.SubView.Canvas.PxCanvas;

/** Fills a rectangle. Payload: rect, colour. */
public class PxDrawFillRect extends PxDrawItemBase {
    private final Rect mRect = new Rect();
    private final Paint mPaint = new Paint();

    @Override
    public int Type() {
        return PxCanvas.EPxDrawCMD_FillRect;
    }

    @Override
    public void UpdateData(byte[] data, int offset) {
        Reset(offset);
        ParseRect(mRect, data);
        // Style and colour are set on every update because this Paint is reused across frames.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ParseColor(data));
    }

    @Override
    public void OnDraw(Canvas canvas) {
        canvas.drawRect(mRect, mPaint);
    }
}
