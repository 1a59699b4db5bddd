// Stand-in for the maker's page engine (Hippy): an image the host's loader hands back, as a bitmap or as encoded bytes.
package com.tencent.mtt.hippy.adapter.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class HippyDrawable {
    private Bitmap bitmap;

    public void setData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setData(byte[] bytes) {
        this.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
