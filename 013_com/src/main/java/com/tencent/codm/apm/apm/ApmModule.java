/*
 * Wraps a QccAgent built from the given DeviceInfoHelper and passes each checkDCLSByString call to
 * it unchanged.
 */
package com.tencent.codm.apm.apm;

import com.tencent.codm.apm.qcc.QccAgent;
import com.tencent.gcloud.apm.utils.DeviceInfoHelper;

public class ApmModule {
    private QccAgent mQccAgent = null;
    protected DeviceInfoHelper mDeviceInfoHelper;

    public ApmModule(DeviceInfoHelper deviceInfoHelper) {
        mDeviceInfoHelper = deviceInfoHelper;
        if (mQccAgent == null) {
            mQccAgent = new QccAgent(mDeviceInfoHelper);
        }
    }

    public int checkDCLSByString(String mode, String inputString, String testNumber, String param)
    {
        // With no agent the result is -1; otherwise the agent's own return value is passed back as
        // is.
        if (mQccAgent == null) {
            return -1;
        }

        return mQccAgent.checkDCLSByString(mode, inputString, testNumber, param);
    }
}
