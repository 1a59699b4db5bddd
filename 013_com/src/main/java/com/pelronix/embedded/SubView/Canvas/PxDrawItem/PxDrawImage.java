package com.pelronix.embedded.SubView.Canvas.PxDrawItem;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelronix.embedded.SubView.Canvas.PxCanvas;
import com.pelronix.embedded.SubView.Canvas.PxCanvasImage;
import com.pelronix.embedded.SubView.Canvas.PxCanvasMgr;

/** Draws part of one of the canvas manager's images into a rectangle. Payload: image id, source rect, target rect. */
public class PxDrawImage extends PxDrawItemBase {
    private final Rect mSrc = new Rect();
    private final Rect mDst = new Rect();
    /**
     * Bitmap filtering smooths the image when the source and target rects differ in size.
     */
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int mImageId;

    @Override
    public int Type() {
        return PxCanvas.EPxDrawCMD_DrawImage;
    }

    @Override
    public void UpdateData(byte[] data, int offset) {
        Reset(offset);
        // Parse order is fixed by the payload: image id, source rect, then target rect.
        mImageId = ParseInt(data);
        ParseRect(mSrc, data);
        ParseRect(mDst, data);
    }

    @Override
    public void OnDraw(Canvas canvas) {
        // Looked up on every draw, so the bitmap the manager holds at that moment is used. With no
        // image or no bitmap, nothing is drawn.
        PxCanvasImage image = PxCanvasMgr.Ptr().GetImageById(mImageId);
        Bitmap bitmap = image == null ? null : image.GetBitmap();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, mSrc, mDst, mPaint);
        }
    }
}
