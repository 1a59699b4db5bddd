/*
 * Holds one image as an ARGB_8888 Bitmap built from a raw buffer of 4 bytes per pixel. Until
 * UpdateImage succeeds, or after Clear, the width and height report 10.
 */
package com.pelronix.embedded.SubView.Canvas;

import android.graphics.Bitmap;

import com.pelronix.embedded.SubView.EPxPixelFormat;

public class PxCanvasImage {
    private Bitmap mBitmap = null;
    private int[] mColorBuffer = null;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mImageId = 0;
    public PxCanvasImage(int id, String url) {
        mImageId = id;
    }

    public int GetId() {
        return mImageId;
    }
    /**
     * 10 is returned whenever no bitmap exists, both before the first successful update and after
     * Clear.
     */
    public int GetImageWidth() {
        if (mBitmap != null) {
            return mBitmap.getWidth();
        }
        return 10;
    }

    public int GetImageHeight() {
        if (mBitmap != null) {
            return mBitmap.getHeight();
        }
        return 10;
    }

    public String ImageUrl() {
        return "";
    }

    public Bitmap GetBitmap() {
        return mBitmap;
    }
    /**
     * Stride and format are not read, so rows must be tightly packed at 4 bytes per pixel.
     * Example: 100 by 50 needs at least 20000 bytes. Each call allocates a new pixel array and
     * bitmap.
     */
    public boolean UpdateImage(int width, int height, int stride, EPxPixelFormat format, byte[] buffer) {
        if (buffer == null || width <= 0 || height <= 0) {
            return false;
        }
        long pixelCount = (long) width * (long) height;
        // Rejecting counts above Integer.MAX_VALUE / 4 keeps the later int product width * height
        // * 4 from overflowing.
        if (pixelCount > Integer.MAX_VALUE / 4 || buffer.length < pixelCount * 4) {
            return false;
        }
        mWidth = width;
        mHeight = height;
        mColorBuffer = new int[mWidth * mHeight];
        mBitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        mBitmap.setHasAlpha(true);
        int size = mWidth * mHeight * 4;
        for (int pos = 0; pos < size;) {
            int color = PxDrawUtil.GetColor(buffer[pos++],buffer[pos++],buffer[pos++],buffer[pos++]);
            // Each pass reads 4 bytes, so pos is a multiple of 4 here and pos/4 - 1 is the index
            // of the pixel just read. Example: after the first pixel pos is 4, which gives index
            // 0.
            mColorBuffer[pos/4 - 1] = color;
        }
        mBitmap.setPixels(mColorBuffer,0,mWidth,0,0,mWidth,mHeight);
        if (mBitmap != null) {
            return true;
        }
        return false;
    }


    public Boolean IsImageExternal() {
        return false;
    }

    /**
     * Recycles the bitmap and drops the reference, so GetBitmap returns null and the sizes fall
     * back to 10.
     */
    public void Clear() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
