/*
 * A circular progress view that draws a full ring in one color and then, over it, an arc in a
 * second color whose sweep is progress times 360 degrees, starting from the top. Progress is a
 * fraction of a full turn. setProgress never lets it go below 0.01 and asks for a redraw only when
 * the value changes. autoProgress starts a main-thread runnable that adds 0.01 every 500 ms and
 * posts itself again, until cancleProgress removes it and resets progress to 0.01. The ring colors
 * and ring width are read at construction from styleable attributes that are looked up by name.
 */
package com.rallaria.pandora.srp.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.rallaria.pandora.srp.util.ResUtil;

/**
 * 圆形进度条控件，利用圆形自绘进度，可以设置不同的轮廓色
 */
public class RoundProgressView extends View {

    /**
     * 画笔对象
     */
    private Paint paint;
    /**
     * 圆环的颜色
     */
    private int roundColor = 0xFF888888;
    /**
     * 圆环进度的颜色
     */
    private int roundProgressColor = 0xFFFFFFFF;
    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;
    /**
     * 中间进度百分比的字符串的字体
     */
    private float textSize;
    /**
     * 圆环的宽度
     */
    private float roundWidth;
    /**
     * Fraction of a full turn; the starting 0.01 draws a 3.6 degree arc.
     */
    private float progress = 0.01f;

    /**
     * 实心或空心
     */
    public static final int STROKE = 0;
    public static final int FILL = 1;
    /**
     * 圆形的样式
     */
    private int style = STROKE;

    /**
     * Bound to the main looper, so autoRun and each repost run on the UI thread whichever thread
     * calls autoProgress.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    Runnable autoRun = new Runnable() {

        @Override
        public void run() {
            synchronized (RoundProgressView.class) {
                // Each tick adds 3.6 degrees of sweep; at one tick per 500 ms, 99 ticks take
                // progress from 0.01 to 1.0, about 50 seconds to a full ring.
                progress += 0.01f;
                postInvalidate();
                // Posting itself again keeps the loop running until cancleProgress removes the
                // pending callback.
                handler.postDelayed(autoRun, 500);
            }
        }
    };

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        // Declared outside the try so it can still be recycled when one of the reads after
        // obtainStyledAttributes throws.
        TypedArray mTypedArray = null;
        try {
            /**
             *  获得我们所定义的自定义样式属性
             */
            mTypedArray = context.obtainStyledAttributes(attrs, ResUtil.getStyleableIntArray(context, "PSRRoundProgressView"), defStyle, 0);
            roundColor = mTypedArray.getColor(ResUtil.getStyleableFieldId(context, "PSRRoundProgressView", "roundColor"), 0xFF888888);
            roundProgressColor = mTypedArray.getColor(ResUtil.getStyleableFieldId(context, "PSRRoundProgressView", "roundProgressColor"), 0xFFFFFFFF);
            roundWidth = mTypedArray.getDimension(ResUtil.getStyleableFieldId(context, "PSRRoundProgressView", "roundWidth"), 0);
            // 样式属性会被读取，但不会应用到 style
            mTypedArray.getInt(ResUtil.getStyleableFieldId(context, "PSRRoundProgressView", "RoundProgerssViewStyle"), STROKE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mTypedArray != null) {
            mTypedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取圆心的x坐标
        int centreX = getWidth() / 2;
        // 获取圆心的y坐标
        int centreY = getWidth() / 2;
        // 圆环半径
        int radius = (int) (centreX - roundWidth / 2);
        paint.setColor(roundColor);  // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE);  // 设置空心
        paint.setStrokeWidth(roundWidth);  // 设置圆环的宽度
        paint.setAntiAlias(true);  // 消除锯齿
        // The background ring is drawn first so the progress arc paints over it.
        canvas.drawCircle(centreX, centreY, radius, paint);  // 画出圆环
        Log.e("log", centreX + "");
        paint.setStrokeWidth(0);
        paint.setColor(textColor); // 设置百分比中间的颜色
        paint.setTextSize(textSize); // 设置百分比中间的字体
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体

        // 设置进度的样式
        paint.setStrokeWidth(roundWidth);  // 设置圆弧的宽度
        paint.setColor(roundProgressColor); // 设置进度的颜色
        // 用于定义的圆弧的形状和大小的界限   设置圆弧的界限 画圆弧  左上角x 左上角y 右下角x  右下角y
        RectF oval = new RectF(centreX
                - radius, centreX - radius, centreX + radius, centreX
                + radius);   // 用于定义的圆弧的形状和大小的界限
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);  // 设置样式 空心
                // On the canvas, 0 degrees is 3 o'clock and angles grow clockwise, so 270 starts
                // at 12 o'clock; progress 0.25 sweeps 90 degrees to 3 o'clock. useCenter false
                // draws an open arc.
                canvas.drawArc(oval, 270, 360 * progress, false, paint);  // 根据进度画圆弧
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE); // 设置样式,实心
                if (progress != 0) {
                    // useCenter true closes the arc through the centre, drawing a filled wedge.
                    canvas.drawArc(oval, 270, 360 * progress, true, paint);  // 根据进度画圆弧
                }
                break;
            }
        }
    }

    public synchronized float getProgress() {
        return progress;
    }

    public synchronized void setProgress(float progress) {
        // Values below 0.01, including zero and negatives, become 0.01.
        progress = Math.max(progress, 0.01f);
        // postInvalidate lets this be called from any thread.
        if (progress != this.progress) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public synchronized void autoProgress() {
        handler.post(autoRun);
    }

    public synchronized void cancleProgress() {
        handler.removeCallbacks(autoRun);
        // No redraw is requested here, so the reset shows on the next draw.
        progress = 0.01f;
    }

    public int getCircleColor() {
        return roundColor;
    }

    public void setCircleColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public int getCircleProgressColor() {
        return roundProgressColor;
    }

    public void setCircleProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}
