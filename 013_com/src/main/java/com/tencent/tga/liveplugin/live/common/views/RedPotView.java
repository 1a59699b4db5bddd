package com.tencent.tga.liveplugin.live.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.tencent.tga.common.widget.AsyncImageView;

/**
 * An icon with a red dot at its top right corner while a tip is on.
 */
public class RedPotView extends AsyncImageView {
    private final RedPot mRedPot = new RedPot();

    public RedPotView(Context context) {
        this(context, null);
    }

    public RedPotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTipOn(boolean on) {
        if (mRedPot.set(on)) {
            invalidate();
        }
    }

    public boolean isShowTip() {
        return mRedPot.on;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the image so the dot appears over it.
        mRedPot.draw(canvas, getWidth());
    }

    /** The red dot of a view: on or off, drawn at the view's top right corner. */
    static final class RedPot {
        /**
         * Anti-aliased so the small circle has a round edge.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean on;

        RedPot() {
            paint.setColor(Color.RED);
        }

        /** Whether the dot changed (the view then redraws). */
        boolean set(boolean on) {
            boolean changed = this.on != on;
            this.on = on;
            return changed;
        }

        void draw(Canvas canvas, int width) {
            if (!on) {
                return;
            }
            // The radius is in pixels: a twelfth of the width, but at least 3. Width 120 gives 10,
            // and width 24 gives 3.
            float radius = Math.max(3f, width / 12f);
            // The centre sits one radius in from the top and right edges, so the dot touches both.
            canvas.drawCircle(width - radius, radius, radius, paint);
        }
    }
}
