/*
 * Debounces clicks per instance: a click reaches onClicked only if more than safeTime ms have
 * passed since the last accepted one, and ignored clicks don't move the timer. With 800 ms, after
 * a tap accepted at 0, a tap at 500 is dropped and one at 900 passes.
 */
package com.tencent.tga.liveplugin.view;

import android.util.Log;
import android.view.View;

/**
 * 防抖(handy click)事件监听器抽象类
 */
public abstract class SafeClickListener implements View.OnClickListener {
    /**
     * 安全时间间隔,单位：ms
     */
    private int safeTime = 800;

    private long lastProcessTime;

    private static final String TAG = "SafeClickListener";

    public SafeClickListener() {
    }

    /**
     * @param safeIntervalTime 指定安全间隔时间，单位：ms
     */
    public SafeClickListener(int safeIntervalTime) {
        safeTime = safeIntervalTime;
    }

    /**
     * final so subclasses cannot skip the interval check.
     */
    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastProcessTime > safeTime) {
            lastProcessTime = currentTime;
            onClicked(v);
        } else {
            Log.w(TAG, "onClick: So fast click , ignored !");
        }
    }

    /**
     * 经过防抖后的Click回调处理方法
     */
    protected abstract void onClicked(View v);
}
