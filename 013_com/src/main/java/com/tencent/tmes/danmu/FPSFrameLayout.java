/*
 * A FrameLayout that registers itself with Choreographer while attached to a window and re-posts
 * the callback after every frame, so doFrame runs once per frame until detach. Each frame first
 * updates an optional on-screen frame-rate readout, then passes the frame time to onFrame for
 * subclasses. The readout appears only when it is enabled and Configs.isDebug is true. It averages
 * over 30 frames of wall-clock time and shows the result in a red TextView pinned bottom-left.
 */
package com.tencent.tmes.danmu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Choreographer;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tme.biz.network.Configs;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;

/**
 * 
 * 通过Choreographer帧回调，监测帧率变化。
 *
 */
public abstract class FPSFrameLayout extends FrameLayout implements Choreographer.FrameCallback {
    private static final String TAG = "devuser|FPSFrameLayout";
    /**
     * This starts at construction, so the first 30-frame window also spans any time before attach
     * or before the readout was enabled.
     */
    private long  lastTime = System.currentTimeMillis();
    private float frameRate = 0;
    private boolean isFrameRateVisible = false;
    private TextView frameRateView = null;
    /**
     * Counts frames since the last readout update and goes back to zero at 30.
     */
    private int fpsCounter = 0;

    public FPSFrameLayout(Context context) {
        super(context);
        init();
    }

    public FPSFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FPSFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setFrameRateVisible(false);
    }

    private OnClickListener onFpsViewClickListener = null;


    public void setOnFpsViewClickListener(OnClickListener listener) {
        this.onFpsViewClickListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and removing on detach limits the self-reposting loop in doFrame to the
        // time the view is attached.
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        updateFrameRate();
        onFrame(frameTimeNanos);
        // A posted Choreographer callback fires only once, so re-posting here is what keeps
        // doFrame running every frame.
        Choreographer.getInstance().postFrameCallback(this);
    }

    public void onFrame(long frameTimeNanos){}

    private void updateFrameRate(){

        if(!isFrameRateVisible){
            return;
        }
        fpsCounter++;
        if(fpsCounter == 30){
            fpsCounter = 0;
            long cur = System.currentTimeMillis();
            long diff = cur - lastTime;
            lastTime = cur;
            // For example, 30 frames in 500 ms gives 1000 / 500 * 30 = 60.00 fps.
            frameRate = 1000f / diff * 30;
            if(frameRateView != null) {
                String output = String.format(" % .2f ", frameRate);
                frameRateView.setText("fps:" + output);
            }
        }
    }
    /**
     * 手动设置FPS监测是否可见
     */
    public void setFrameRateVisible(Boolean visible){
        // Turning the readout on works only in debug builds, and it also gives this layout 20dp
        // padding on every side.
        if(visible && Configs.isDebug) {
            isFrameRateVisible = true;
            frameRateView = new TextView(getContext());
            frameRateView.setTextColor(Color.RED);
            frameRateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            int padding = DeviceUtils.dip2px(getContext(), 20);
            setPadding(padding, DeviceUtils.dip2px(getContext(),20), padding, padding);
            // The click goes to whatever listener is set at click time, so
            // setOnFpsViewClickListener may be called before or after enabling.
            frameRateView.setOnClickListener(view -> {
                if(onFpsViewClickListener != null){
                    onFpsViewClickListener.onClick(view);
                }
            });
            frameRateView.setVisibility(VISIBLE);
            frameRateView.setBackgroundColor(Color.TRANSPARENT);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            addView(frameRateView, params);
        }else {
            // Disabling hides the view rather than removing it and stops counting, so fpsCounter
            // keeps its partial count.
            isFrameRateVisible = false;
            if(frameRateView != null) {
                frameRateView.setVisibility(GONE);
            }
        }
    }

}
