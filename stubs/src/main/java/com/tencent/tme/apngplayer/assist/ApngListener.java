// Stands in for the APNG player library's animation listener.
package com.tencent.tme.apngplayer.assist;

import com.tencent.tme.apngplayer.ApngDrawable;

public class ApngListener {
    public void onAnimationEnd(ApngDrawable drawable) {
    }
}
