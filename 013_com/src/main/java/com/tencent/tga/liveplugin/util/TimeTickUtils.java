/*
 * Runs a one-second tick that calls every registered listener, starting when the first listener is
 * added and stopping when the last is removed. Adds, removes and ticks all pass through one
 * Handler as messages, so the listener list is changed and read on that Handler's thread in
 * posting order. The Handler binds to the looper of the thread that first builds the singleton.
 * release drops the Handler, the listeners and the singleton together.
 */
package com.tencent.tga.liveplugin.util;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

public class TimeTickUtils {

    public interface OnTimeTickListener {
        void onTimeTick();
    }

    // 单例
    private static TimeTickUtils mInstance;
    private static int mListenerCount;
    /**
     * Copy-on-write list so the tick loop iterates a stable snapshot even if a listener is added
     * or removed meanwhile.
     */
    private CopyOnWriteArrayList<OnTimeTickListener> mListeners = new CopyOnWriteArrayList<>();
    private static final String TAG = "TimeTickUtils";
    private static final int UPDATE_TIMER = 1; // 定时更新倒计时
    private static final int REMOVE_LISTENER = 2; // 移除监听器
    private static final int ADD_LISTENER = 3; // 添加监听器

    /**
     * Created with no looper argument, so it uses the looper of the constructing thread, which
     * must have one.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_TIMER:
                    update();
                    break;

                case REMOVE_LISTENER:
                    doRemoveTimeTickListener((OnTimeTickListener) msg.obj);
                    break;
                case ADD_LISTENER:

                    doAddTimeTickListener((OnTimeTickListener) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Lazily creates the instance; after release the next call builds a fresh one with a new
     * Handler.
     */
    public static synchronized TimeTickUtils getInstance() {
        if (mInstance == null) {
            mInstance = new TimeTickUtils();
        }
        return mInstance;
    }

    // 每隔一秒 回调一次 倒计时监听器
    private void update() {
        try {
            // Reschedules before calling listeners, so an exception from one listener skips the
            // rest for this tick but does not stop the next.
            mHandler.removeMessages(UPDATE_TIMER);
            mHandler.sendEmptyMessageDelayed(UPDATE_TIMER, 1000);
            for (OnTimeTickListener onTimeTickListener : mListeners)
                onTimeTickListener.onTimeTick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 开始计时
    private void startTimer() {
        try {
            mHandler.removeMessages(UPDATE_TIMER);
            mHandler.sendEmptyMessageDelayed(UPDATE_TIMER, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 停止计时
    private void stopTimer() {
        try {
            mHandler.removeMessages(UPDATE_TIMER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 添加倒计时通知监听器
     */
    public void addTimeTickListeners(OnTimeTickListener onTimeTickListener) {
        // After release the Handler is null and this call does nothing; the add takes effect only
        // when the message is handled.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = onTimeTickListener;
            msg.what = ADD_LISTENER;
            mHandler.sendMessage(msg);
        }
    }

    private void doAddTimeTickListener(OnTimeTickListener onTimeTickListener) {
        try {
            // 判空
            if (mListeners != null) {
                // 如果当前没这个监听器
                if (mListeners.indexOf(onTimeTickListener) == -1)
                    mListeners.add(onTimeTickListener);// 添加监听器
            }
            // 只有一个监听器时开始计时
            if (mListeners.size() == 1)
                startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 移除倒计时通知监听器
     */
    public void removeTimeTickListener(OnTimeTickListener onTimeTickListener) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = onTimeTickListener;
            msg.what = REMOVE_LISTENER;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Removing an unknown listener leaves the list as is, but an empty list still stops the timer.
     */
    private void doRemoveTimeTickListener(OnTimeTickListener onTimeTickListener) {
        try {
            // 判空
            if (mListeners != null) {
                // 如果当前有这个监听器
                if (mListeners.indexOf(onTimeTickListener) != -1)
                    mListeners.remove(onTimeTickListener);// 移除监听器
            }
            // 如果无监听器
            if (mListeners.size() == 0)
                stopTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放资源
     */
    public void release() {

        if (mHandler != null) {
            // Discards queued ticks and any pending add or remove messages, which are then never
            // applied.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mListeners != null) {
            mListeners.clear();
        }
        // Clears the singleton so getInstance creates a new one; code holding the old reference
        // gets silent no-ops.
        mInstance = null;
        mListenerCount = 0;
    }
}
