/*
 * Runs a periodic keep-alive check on a main-thread Handler that triggers a socket reconnect after
 * a recorded failure. Other code records connect, hello, auth and login failures through the
 * setters, and start schedules the first run. Each run reschedules itself, skips the check while
 * the network is down, and then reconnects through MinaManager for the first failure whose check
 * the config enabled, clearing only that flag. pauseLifeMonitor removes the pending run and blocks
 * rescheduling until resumeLifeMonitor; release also clears the flags and the context.
 */
package com.tencent.tme.biz.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tme.log.TMELog;
import com.tencent.tga.liveplugin.util.NetUtils;

public class MinaLifeMonitor {
    private static final String TAG = "MinaLifeMonitor";

    /**
     * 90 * 1000 = 90000 ms, used whenever the configured interval is below 1000 ms.
     */
    private static final int INTERVAL = 90 * 1000;

    private Context mContext;

    private int mInterval; // 毫秒
    private final Handler mHandler;

    private boolean enableMonitor; // 是否开启保活检测

    private boolean isSocketConnectChecked;
    private boolean isSocketHelloChecked;
    private boolean isAuthRequestChecked;
    private boolean isLoginRequestChecked;

    private boolean mSocketConnectFailed = false; // 是否连接失败
    private boolean mSocketHelloFailed = false; // socket通道心跳异常
    private boolean mAuthRequestFailed = false; // 是否鉴权失败
    private boolean mLoginRequestFailed = false; // 是否登录失败

    private boolean isPauseState = false;

    public MinaLifeMonitor(MinaMonitorConfig config) {
        mContext = Configs.context;
        // Bound to the main looper, so the task always runs on the main thread whichever thread
        // started it.
        mHandler = new Handler(Looper.getMainLooper());

        // With a null config the interval stays 0 and every check, including enableMonitor, stays
        // false, so setNextTask never schedules anything.
        if (config != null) {
            mInterval = config.getInterval();
            enableMonitor = config.isEnableMonitor();
            isSocketConnectChecked = config.isSocketConnectChecked();
            isSocketHelloChecked = config.isSocketHelloChecked();
            isAuthRequestChecked = config.isAuthRequestChecked();
            isLoginRequestChecked = config.isLoginRequestChecked();
        }
    }

    public void release() {
        pauseLifeMonitor();
        mSocketConnectFailed = false;
        mSocketHelloFailed = false;
        mAuthRequestFailed = false;
        mLoginRequestFailed = false;
        // Clearing the pause flag means a later resumeLifeMonitor does nothing; start is needed to
        // schedule again.
        isPauseState = false;
        mContext = null;
    }

    public void pauseLifeMonitor() {
        if (mHandler == null) {
            return;
        }
        isPauseState = true;
        mHandler.removeCallbacks(mLifeMonitorTask);
    }

    public void resumeLifeMonitor() {
        // Reschedules only if the monitor was actually paused, so repeated resume calls do not
        // restart the timer.
        if (isPauseState) {
            isPauseState = false;
            setNextTask(getLifeMonitorInterval());
        }
    }

    public void setSocketConnectFailed(boolean socketConnectFailed) {
        this.mSocketConnectFailed = socketConnectFailed;
    }

    public void setSocketHelloFailed(boolean socketHelloFailed) {
        this.mSocketHelloFailed = socketHelloFailed;
    }

    public void setAuthRequestFailed(boolean authRequestFailed) {
        this.mAuthRequestFailed = authRequestFailed;
    }

    public void setLoginRequestFailed(boolean loginRequestFailed) {
        this.mLoginRequestFailed = loginRequestFailed;
    }

    private int getLifeMonitorInterval() {
        int interval = mInterval;
        // Values below 1000 ms fall back to 90000: for example 500 or 0 gives 90000, while 60000
        // stays 60000.
        return interval < 1000 ? INTERVAL : interval;
    }

    public void start() {
        setNextTask(getLifeMonitorInterval());
    }

    private void setNextTask(int interval) {
        if (mHandler == null) {
            return;
        }

        // While paused no run is posted, which also stops an already running task from
        // rescheduling itself.
        if (isPauseState) {
            TMELog.e(TAG, "setNextTask paused");
            return;
        }

        if (!enableMonitor) {
            TMELog.i(TAG, "setNextTask disabled");
            return;
        }
        // The pending run is removed before posting, so at most one run is queued at a time.
        mHandler.removeCallbacks(mLifeMonitorTask);
        mHandler.postDelayed(mLifeMonitorTask, interval);
    }

    private final Runnable mLifeMonitorTask = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes first, so the next check still happens when this run returns
            // early because the network is down.
            setNextTask(getLifeMonitorInterval());
            // When mContext is null, after release or if Configs.context was never set, the
            // network check is skipped and the failure checks still run.
            if (mContext != null && (!NetUtils.isNetworkAvailable(mContext))) {
                // 网络不可用时不做保活重连
                TMELog.e(TAG, "lifeMonitorTask failed, network unavailable");
                return;
            }

            // The else-if chain triggers at most one reconnect per run, in the order connect,
            // hello, auth, login; other flags stay set for later runs. For example, if connect and
            // login both failed, this run reconnects and clears the connect flag, and a later run
            // handles the login flag unless a setter has reset it.
            if (mSocketConnectFailed && isSocketConnectChecked) {
                // 只有连接失败了 才去尝试重连
                TMELog.e(TAG, "lifeMonitorTask run, socketConnectFailed");
                mSocketConnectFailed = false;
                MinaManager.getInstance().reConnectSocket();
            } else if (mSocketHelloFailed && isSocketHelloChecked) {
                TMELog.e(TAG, "lifeMonitorTask run, socketHelloFailed");
                mSocketHelloFailed = false;
                MinaManager.getInstance().reConnectSocket();
            } else if (mAuthRequestFailed && isAuthRequestChecked) {
                TMELog.e(TAG, "lifeMonitorTask run, authRequestFailed");
                mAuthRequestFailed = false;
                MinaManager.getInstance().reConnectSocket();
            } else if (mLoginRequestFailed && isLoginRequestChecked) {
                TMELog.e(TAG, "lifeMonitorTask run, loginRequestFailed");
                mLoginRequestFailed = false;
                MinaManager.getInstance().reConnectSocket();
            }
        }
    };
}
