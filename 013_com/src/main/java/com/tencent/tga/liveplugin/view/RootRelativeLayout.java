/*
 * RelativeLayout whose three constructors each call initPait, an empty public hook, and whose
 * onDraw only defers to the parent.
 */
package com.tencent.tga.liveplugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RootRelativeLayout extends RelativeLayout {

    public RootRelativeLayout(Context context) {
        super(context);
        initPait();
    }

    public RootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPait();
    }

    public RootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPait();

    }

    /**
     * Called from the constructors, so an override runs before its subclass's own fields are
     * initialised.
     */
    public void initPait() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
