package com.tencent.tmes.gift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: the background circle and, over it, the arc of the progress (0..100) from the top,
 * clockwise; type 0 draws the arc as a stroke of the progress width.
 */
public class CircleProgressView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private int progressType;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBackgroundCircleColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(int width) {
        // Both paints share the width, so the progress arc covers the background ring exactly.
        backgroundPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    /** 0: a ring; otherwise a filled sector. */
    public void setProgressType(int type) {
        progressType = type;
        progressPaint.setStyle(type == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        invalidate();
    }

    public void setProgress(float progress, boolean animate) {
        // Clamped to 0..100; for example, 150 draws a full circle and -5 draws nothing.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke so the stroke stays inside the view's bounds.
        float inset = progressPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, backgroundPaint);
        // -90 starts the arc at the top. For example, progress 25 sweeps 90 degrees. For the
        // filled type, useCenter closes the arc into a sector.
        canvas.drawArc(oval, -90, 360 * progress / 100, progressType != 0, progressPaint);
    }
}
