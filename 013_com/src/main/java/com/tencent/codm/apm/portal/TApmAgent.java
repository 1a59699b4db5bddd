/*
 * Entry point that builds a DeviceInfoHelper and an ApmModule from the current Unity activity,
 * then forwards string checks to that module and hands engine metadata to EngineMetaInfoHandler.
 * The constructor reads UnityPlayer.currentActivity at once, so that activity must exist before an
 * instance is created. The helper is shared with the module and through it with QccAgent.
 */
package com.tencent.codm.apm.portal;

import android.content.Context;

import com.tencent.codm.apm.apm.ApmModule;
import com.tencent.gcloud.apm.apm.EngineMetaInfoHandler;
import com.tencent.gcloud.apm.utils.DeviceInfoHelper;
import com.tencent.gcloud.apm.utils.TApmLogger;
import com.unity3d.player.UnityPlayer;

public class TApmAgent {
    private ApmModule mApmModule;
    private DeviceInfoHelper mDeviceInfoHelper;

    public TApmAgent() {
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        // The same helper object is passed into ApmModule on the next line, so both use one
        // device-info instance.
        mDeviceInfoHelper = new DeviceInfoHelper(context, "1.0");
        mApmModule = new ApmModule(mDeviceInfoHelper);

        TApmLogger.w("[CODM] TApm init finished");
    }

    public int checkDCLSByString(String mode, String inputString, String testNumber, String param)
    {
        return mApmModule.checkDCLSByString(mode, inputString, testNumber, param);
    }

    public void setEngineMetaInfo(int engineType, String rqdVersionName, int rqdVersionCode, String bugly_appID, String bugly_appKey, String gcore_pkgName,
                                  int crashRateRedundancyStrategy, int anrRateRedundancyStrategy, int qccSamplingRateRedundancyStrategy, int qccReportingRateRedundancyStrategy, int qccUrlPattern) {
        // The engineType argument is not read here; Unity is always the type passed on.
        EngineMetaInfoHandler.EngineType engineTypeObj = EngineMetaInfoHandler.EngineType.Unity;

        // Every argument after the engine type is passed through unchanged and in the same order.
        EngineMetaInfoHandler.setEngineMetaInfo(engineTypeObj,
                rqdVersionName,
                rqdVersionCode,
                bugly_appID,
                bugly_appKey,
                gcore_pkgName,
                crashRateRedundancyStrategy,
                anrRateRedundancyStrategy,
                qccSamplingRateRedundancyStrategy,
                qccReportingRateRedundancyStrategy,
                qccUrlPattern);
    }
}
