/*
 * Periodically invokes the registered vendor SDK callbacks with fixed arguments, driving listener
 * code without real system events. Each set method stores one listener in a static field. autoTest
 * starts a single-thread repeating task that runs three seconds after the call and every three
 * seconds after that, invoking whichever of the four listeners is set at that moment.
 */
package com.belmeno.mgpa.vendor.utils;

import com.huawei.game.gamekit.GameManager;
import com.oppo.oiface.IOIfaceNotifier;
import com.samsung.android.game.gamelibnew.GameServiceHelper;
import com.xiaomi.boostersdk.SystemCallback;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VendorBridgeTestUtil {

    private static ScheduledExecutorService scheduledExecutorService = new ScheduledThreadPoolExecutor(1);

    /**
     * Each call schedules another repeating task on the same executor, so calling it twice doubles
     * the callbacks per period. Tasks keep running until the executor is shut down.
     */
    public static void autoTest() {

        if (scheduledExecutorService != null) {
            scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Listeners set or replaced after autoTest starts take part from the next
                    // tick, and a null listener is skipped.
                    if (sSamsungListener != null) {
                        sSamsungListener.resultCallBack(1, 1);

                        sSamsungListener.systemCallBack(1);
                    }

                    if (sHuaweiListener != null) {
                        sHuaweiListener.onPhoneInfoUpdated("sdfadf");
                    }

                    if (sOPPOListener != null) {
                        sOPPOListener.onSystemNotify("sdfasdf");
                    }

                    if (sXiaoMiListener != null) {
                        sXiaoMiListener.systemCallback("dfadf", "adfas");
                    }
                }
            }, 3, 3, TimeUnit.SECONDS);
        }
    }

    private static GameServiceHelper.Listener sSamsungListener;

    private static GameManager.GameCallBack sHuaweiListener;

    private static IOIfaceNotifier sOPPOListener;
    private static SystemCallback sXiaoMiListener;

    public static void setHuaweiListener(GameManager.GameCallBack listener) {
        sHuaweiListener = listener;
    }

    public static void setOPPOListener(IOIfaceNotifier mNotifier) {
        sOPPOListener = mNotifier;
    }

    public static void setSamsungListener(GameServiceHelper.Listener listener) {
        sSamsungListener = listener;
    }

    public static void setXiaoMiListener(SystemCallback listener) {
        sXiaoMiListener = listener;
    }
}
