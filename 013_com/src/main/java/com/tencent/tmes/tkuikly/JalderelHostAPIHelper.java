/*
 * Answers the Jalderel layer's host queries: feature switches and delays read from GlobalConfig,
 * fixed values such as the schema scheme, bundle MD5 and host service class name, and the
 * lifecycle state of the Activity passed to the constructor. bindNotifyService and
 * unBindNotifyService manage one TMESNotifyService, created from the first non-null
 * TMESKBizManager and registered again on each bind.
 */
package com.tencent.tmes.tkuikly;

import android.app.Activity;
import android.app.FragmentManager;

import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.base.util.SchemaDispatcherStd;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.tkuikly.base.IHostAPIHelper;
import com.tencent.tmes.tkuikly.base.TMESKBizManager;
import com.tencent.tmes.tkuikly.host.TMESNotifyService;

/**
 * Host-side hooks for the Jalderel layer, backed by remote GlobalConfig switches and the hosting
 * Activity.
 */
public class JalderelHostAPIHelper implements IHostAPIHelper {

    /**
     * Cached result of the jalderel_switch lookup, shared by all instances; null until first read,
     * after which later GlobalConfig changes are not picked up.
     */
    private static Boolean featureEnabled;
    private static final String TAG = "JalderelHostAPIHelper";
    private TMESNotifyService tmesNotifyService;
    private Activity proxyActivity;

    public JalderelHostAPIHelper(Activity activity) {
        proxyActivity = activity;
    }

    @Override
    public boolean getJalderelComponentSwitch() {
        return JalderelHostAPIHelper.getJalderelSwitch();
    }

    @Override
    public long getJalderelPreloadDelayMs() {
      // Defaults to 0 ms when the key is absent.
      return GlobalConfig.getLong("jalderel_preload_delay_ms", 0L);
    }

    @Override
    public boolean useCodeFetcherV1() {
        // The old code fetcher is used only when the new resource loader is switched off
        boolean result = GlobalConfig.getBoolean("jalderel_newresloader_off", false);
        TMELog.i(TAG, "useCodeFetcherV1: " + result);
        return result;
    }

    @Override
    public int getAndroidSDKVersion() {
        return Configs.getSDKInt();
    }

    @Override
    public String getSchemaHost() {
        return SchemaDispatcherStd.SCHEMA_URL_SCHEME;
    }

    @Override
    public void bindNotifyService(TMESKBizManager jalderelService) {
        // Created only once; a later bind with another manager reuses the existing service and
        // just registers it again.
        if (tmesNotifyService == null && jalderelService != null) {
            tmesNotifyService = new TMESNotifyService(jalderelService);
        }
        if (tmesNotifyService != null) {
            tmesNotifyService.register();
        }
    }

    @Override
    public void unBindNotifyService() {
        // Clearing the field after unregistering lets the next bind build a fresh service.
        if (tmesNotifyService != null) {
            tmesNotifyService.unRegister();
            tmesNotifyService = null;
        }
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Without an Activity there is no fragment manager, so callers receive null.
        if (proxyActivity == null) {
            return null;
        }
        return proxyActivity.getFragmentManager();
    }

    @Override
    public boolean isHostFinishing() {
        // A missing Activity counts as finishing, and likewise as destroyed below, so callers
        // treat it like a closed host.
        return proxyActivity == null || proxyActivity.isFinishing();
    }

    @Override
    public boolean isHostDestroyed() {
        return proxyActivity == null || proxyActivity.isDestroyed();
    }

    /**
     * Static so code without a helper instance can read the switch; the first call fixes the value
     * for the process.
     */
    static public boolean getJalderelSwitch() {
        if (featureEnabled == null) {
            featureEnabled = GlobalConfig.getBoolean("jalderel_switch", false);
        }
        return featureEnabled;
    }

    @Override
    public String getAssetsJalderelBundleMd5() {
        // Returned as a constant rather than computed from the bundled assets.
        return  "0C76029D98A35E0645114C85967AB92E";
    }

    @Override
    public String getHostServicePackage() {
        // Fully qualified class name handed back as a string for the caller to resolve.
        return "com.tencent.tmes.tkuikly.host.TMESKHostServices";
    }

    @Override
    public boolean getNotchAdapterSwitch() {
        return true;
    }
}
