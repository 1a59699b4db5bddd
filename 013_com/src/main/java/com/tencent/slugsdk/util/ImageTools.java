package com.tencent.slugsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class ImageTools {
    /** A copy of the bitmap with its corners rounded by the radius (in pixels). */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        // A new ARGB_8888 bitmap, so the corners outside the rounded rect stay transparent and the
        // source bitmap is not drawn on.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rect matches the bitmap's size, so the shader draws it 1:1 and CLAMP never repeats
        // an edge.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
