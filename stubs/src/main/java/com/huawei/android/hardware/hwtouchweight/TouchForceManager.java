package com.huawei.android.hardware.hwtouchweight;

import android.content.Context;

/**
 * Stand-in for the Huawei ROM's touch pressure manager. This host has a plain touch screen: it
 * senses no pressure.
 */
public class TouchForceManager {
    public TouchForceManager(Context context) {
    }

    public boolean isSupportForce() {
        return false;
    }
}
