/*
 * Runs a string check by building a new QccHandlerString on every call from the Unity activity's
 * application context and the stored DeviceInfoHelper, then returning that handler's result.
 */
package com.tencent.codm.apm.qcc;

import android.content.Context;

import com.tencent.gcloud.apm.qcc.QccHandlerString;
import com.tencent.gcloud.apm.utils.DeviceInfoHelper;
import com.unity3d.player.UnityPlayer;

public class QccAgent {
    private DeviceInfoHelper mDeviceInfoHelper;

    public QccAgent(DeviceInfoHelper deviceInfoHelper) {
        mDeviceInfoHelper = deviceInfoHelper;
    }

    /**
     * Synchronized, so two calls on the same agent never run their handlers at the same time.
     */
    public synchronized int checkDCLSByString(String mode, String inputString, String testNumber, String param) {
        Context context = UnityPlayer.currentActivity.getApplicationContext();

        QccHandlerString qccHandlerString = new QccHandlerString(context, mDeviceInfoHelper);
        return qccHandlerString.checkDCLSByString(mode, inputString, testNumber, param);
    }
}
