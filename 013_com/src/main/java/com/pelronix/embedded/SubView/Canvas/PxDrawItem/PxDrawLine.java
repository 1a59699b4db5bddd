package com.pelronix.embedded.SubView.Canvas.PxDrawItem;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.pelronix.embedded.SubView.Canvas.PxCanvas;

/** Draws a line. Payload: start point, end point, width, colour. */
public class PxDrawLine extends PxDrawItemBase {
    private final float[] mStart = new float[2];
    private final float[] mEnd = new float[2];
    private final Paint mPaint = new Paint();

    @Override
    public int Type() {
        return PxCanvas.EPxDrawCMD_DrawLine;
    }

    @Override
    public void UpdateData(byte[] data, int offset) {
        Reset(offset);
        ParsePoint(mStart, data);
        ParsePoint(mEnd, data);
        // The width arrives as an int. Stroke width 0 draws a one-pixel hairline, not nothing.
        mPaint.setStrokeWidth(ParseInt(data));
        mPaint.setColor(ParseColor(data));
    }

    @Override
    public void OnDraw(Canvas canvas) {
        canvas.drawLine(mStart[0], mStart[1], mEnd[0], mEnd[1], mPaint);
    }
}
