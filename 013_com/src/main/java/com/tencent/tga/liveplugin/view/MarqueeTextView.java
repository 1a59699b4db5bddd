/*
 * Draws its own text instead of TextView's: strings of up to five characters sit still 9 dp from
 * the left, and longer ones scroll right to left in a loop. onMeasure caches the text, color, size
 * and bounds into mPaint. onDraw moves the offset by mStep and calls invalidate on every pass, so
 * drawing repeats while the view is shown, and setScrollMode picks the step.
 */
package com.tencent.tga.liveplugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.live.LiveInfo;

public class MarqueeTextView extends TextView {

    public static final String TAG = "MarqueeTextView";

    private String mText;
    private int mTextColor;
    private float mTextSize;
    private float offX = 0;

    private Paint mPaint;
    private Rect mRect;

    /**
     * Pixels moved per frame; 0.5 matches SCROLL_SLOW.
     */
    private float mStep = 0.5f;
    public static final int SCROLL_SLOW = 0;
    public static final int SCROLL_NORM = 1;
    public static final int SCROLL_FAST = 2;
    public static final int SCROLL_NONE = 4;

    public MarqueeTextView(Context context) {
        super(context);
        mRect = new Rect();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setSingleLine(true);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRect = new Rect();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setSingleLine(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mText = getText().toString();
        mTextColor = getCurrentTextColor();
        // Drawn 0.5 dp larger than the TextView's own text size, with LiveInfo.mFont as typeface.
        mTextSize = getTextSize() + (DeviceUtils.dip2px(getContext(), 0.5f));

        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        mPaint.setTypeface(LiveInfo.mFont);
        mPaint.getTextBounds(mText, 0, mText.length(), mRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (mText != null && mText.length() <= 5) {
                float x = DeviceUtils.dip2px(getContext(), 9);
                float y = getMeasuredHeight() / 2 + (mPaint.descent() -
                        mPaint.ascent()) / 2 - DeviceUtils.dip2px(getContext(), 2);
                canvas.drawText(mText, x, y, mPaint);
                invalidate();
                return;
            }

            // Text starts at the right edge and moves left by offX; the baseline sits half the
            // text height below the vertical centre, raised 2 dp.
            float x = getMeasuredWidth() - offX;
            float y = getMeasuredHeight() / 2 + (mPaint.descent() -
                    mPaint.ascent()) / 2 - DeviceUtils.dip2px(getContext(), 2);
            canvas.drawText(mText, x, y, mPaint);
            offX += mStep;
            // Restarts once the text has fully left on the left side: with width 300 and text
            // width 200 the offset resets at 500, which takes 500 frames at step 1.0.
            if (offX >= getMeasuredWidth() + mRect.width()) offX = 0;

            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SCROLL_NONE freezes the text at its current offset; SCROLL_FAST and any unknown value both
     * give 1.5 px per frame.
     */
    public void setScrollMode(int mode) {
        if (mode == SCROLL_SLOW) {
            mStep = 0.5f;
        } else if (mode == SCROLL_NORM) {
            mStep = 1.0f;
        } else if (mode == SCROLL_NONE) {
            mStep = 0f;
        } else {
            mStep = 1.5f;
        }
    }
}
