/*
 * Runs a listener on the main thread at a fixed interval until stopped. start posts a runnable
 * that calls onTick and re-posts itself while isRunning is true; stop clears the flag and removes
 * any pending post.
 */
package com.tencent.tmes.clock;

import android.os.Handler;
import android.os.Looper;

/**
 * 时钟类，用于在主线程中定期发送消息。
 */
public class TMESClock {

    // 定义时钟间隔，单位为毫秒
    private long interval;
    // 定义时钟事件监听接口
    public interface ClockListener {
        void onTick();
    }

    // 定义时钟事件监听器
    private ClockListener listener;
    // 定义主线程Handler
    private Handler handler = new Handler(Looper.getMainLooper());
    // 定义时钟Runnable
    private Runnable timerRunnable;
    // 标记时钟是否正在运行
    private boolean isRunning = false;

    /**
     * 构造函数。
     *
     * @param interval 时钟间隔，单位为毫秒
     * @param listener 时钟事件监听器
     */
    public TMESClock(long interval, ClockListener listener) {
        this.interval = interval;
        this.listener = listener;

        // 定义时钟Runnable
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // 调用时钟事件监听器的回调方法
                    listener.onTick();
                }
                // Checked after onTick, so a stop() made inside onTick prevents the next post;
                // each delay counts from the end of the previous tick.
                if (isRunning) {
                    // 重复执行Runnable
                    handler.postDelayed(this, interval);
                }
            }
        };
    }

    /**
     * 启动时钟。
     */
    public void start() {
        // A second start while running does nothing, so the runnable is never queued twice; the
        // first tick comes one interval after start, for example 1000 ms later.
        if (!isRunning) {
            isRunning = true;
            // 在主线程中延迟执行Runnable
            handler.postDelayed(timerRunnable, interval);
        }
    }

    /**
     * 停止时钟。
     */
    public void stop() {
        isRunning = false;
        // 移除Runnable
        handler.removeCallbacks(timerRunnable);
    }
}
