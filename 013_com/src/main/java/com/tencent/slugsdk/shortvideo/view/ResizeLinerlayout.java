/*
 * A LinearLayout that notifies its listener only when its height grows from a nonzero previous
 * height. ChatPopwindow treats that growth as the soft keyboard closing.
 */
package com.tencent.slugsdk.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLinerlayout extends LinearLayout {

    private OnResizeRelativeListener mListener;

    public interface OnResizeRelativeListener {
        void OnResizeRelative(int w, int h, int oldw, int oldh);
    }

    public ResizeLinerlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh != 0 skips the first layout, and shrinking is ignored. For example, 800 to 1400
        // fires, but 0 to 800 or 1400 to 800 does not.
        if (null != mListener && h > oldh && oldh != 0) {
            mListener.OnResizeRelative(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnResizeRelativeListener(OnResizeRelativeListener l) {
        this.mListener = l;
    }

}
