// Stand-in for the maker's page engine (Hippy): hands a view's touches to the page's script, which listens to none here.
package com.tencent.mtt.hippy.uimanager;

import android.view.MotionEvent;

public class NativeGestureDispatcher {
    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }
}
