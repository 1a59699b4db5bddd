package com.tencent.tga.liveplugin.live.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A tab button with a red dot at its top right corner while a tip is on.
 */
public class RedPotRadioView extends RadioButton {
    private final RedPotView.RedPot mRedPot = new RedPotView.RedPot();

    public RedPotRadioView(Context context) {
        this(context, null);
    }

    public RedPotRadioView(Context context, AttributeSet attrs) {
        // The radio button's default style keeps its look when the view is inflated from XML.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public RedPotRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTipOn(boolean on) {
        // Redraws only when the dot actually changed.
        if (mRedPot.set(on)) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the button so the dot sits above its text.
        mRedPot.draw(canvas, getWidth());
    }
}
