// Stands in for the APNG player library's animated drawable: the stand-in loader shows still pictures, so no view holds one.
package com.tencent.tme.apngplayer;

import android.view.View;

public class ApngDrawable {
    /** The view's animated drawable: none with the stand-in loader. */
    public static ApngDrawable getFromView(View view) {
        return null;
    }

    public void stop() {
    }
}
