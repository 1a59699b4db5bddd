/*
 * Connects the app to an optional touch-monitoring SDK that is reached only by class name through
 * jOOR reflection, so no compile-time link to it exists. initialize must succeed first: it builds
 * the SDK job, calls the service's init, queries the SDK info and only then sets the shared
 * hasAvaliableSDK flag. The public entry points reportScenes, startWithActivity, startWithWrapper
 * and stop check that flag and return silently when it is false. They also catch any reflective
 * failure and log it instead of throwing. App-side callback interfaces reach the SDK as Reflect.as
 * proxies of its own interfaces.
 */
package com.belmeno.mgpa.shield;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.belmeno.mgpa.IMGPAService;
import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.reflectinterface.ITuringDataCallback;
import com.belmeno.mgpa.reflectinterface.ITuringDeviceInfoProvider;
import com.belmeno.mgpa.reflectinterface.ITuringTouchEventWrapper;
import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.DeviceUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import org.joor.Reflect;

public class TuringShield {

    private static final String LOG_TAG = TgpaConstants.TAG_PREFIX + "_TuringShield";

    /**
     * Only a successful initialize sets this, and nothing resets it, so stop leaves later calls
     * still forwarding to the SDK.
     */
    private static boolean hasAvaliableSDK = false;
    /**
     * Uploads the collected data for the given scene.
     *
     * @param scenes scene value
     */
    public static void reportScenes(final int scenes) {
        // Until initialize succeeds this is a no-op, so callers need not know whether the SDK is
        // present.
        if (!hasAvaliableSDK) {
            return;
        }
        try {
            uploadScenes(scenes);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "turing shield sdk report run exception!");
        }
    }

    /**
     * Any missing class or failed reflective call propagates to initialize, which then leaves the
     * flag false.
     */
    private static void initSdk(Context context) throws ClassNotFoundException {
        Object turingSMIConfig = Reflect.onClass("com.tencent.turingsmi.sdk.TuringSMIConfig").create().get();

        Class iTuringInfoProviderClass = Class.forName("com.tencent.turingsmi.sdk.ITuringInfoProvider");
        // Every identifier query gets an empty string; only the product model is actually supplied
        // to the SDK.
        ITuringDeviceInfoProvider SmiDeviceInfoProvider = new ITuringDeviceInfoProvider() {
            @Override
            public String getImei() {
                return "";
            }

            @Override
            public String getImsi() {
                return "";
            }

            @Override
            public String getAndroidId() {
                return "";
            }

            @Override
            public String getSDCid(boolean external) {
                return "";
            }

            @Override
            public String getModel() {
                return DeviceUtil.getProductModel();
            }
        };
        // Reflect.as builds a dynamic proxy of the SDK interface that forwards calls by method
        // name, so the local interface must keep matching method names and parameters.
        Object iTuringInfoProvider = Reflect.on(SmiDeviceInfoProvider).as(iTuringInfoProviderClass);

        // Each call returns the builder wrapper for chaining, and get unwraps the job object
        // returned by build.
        Object turingSMIJobBuilder = Reflect.onClass("com.tencent.turingsmi.sdk.TuringSMIJob$Builder").create()
        .call("setTuringSMIConfig", turingSMIConfig)
        .call("setITuringInfoProvider", iTuringInfoProvider)
        .call("build").get();

        Reflect.onClass("com.tencent.turingsmi.sdk.TuringSMIService").call("init",context,turingSMIJobBuilder);
    }

    public static void startWithActivity(String uniqueId, int scenes, final Activity monitorActivity) {
        if (!hasAvaliableSDK) {
            return;
        }
        try {
            startMonitorActivity(uniqueId, scenes, monitorActivity);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "turing shield sdk startWithActivity run exception!");
        }
    }

    public static void startWithWrapper(String uniqueId, int scenes, final IMGPAService.TouchEventWrapper touchEvent) {
        if (!hasAvaliableSDK) {
            return;
        }
        try {
            startMonitorWrapper(uniqueId, scenes, touchEvent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "turing shield sdk startWithWrapper run exception!");
        }
    }

    /**
     * The static build factory returns a config that setScenes fills in before it goes to the
     * service's static upload.
     */
    private static void uploadScenes(int scenes) {
        Object uploadConfig = Reflect.onClass("com.tencent.turingsmi.sdk.UploadConfig")
        .call("build")
        .call("setScenes", scenes)
        .get();

        Reflect.onClass("com.tencent.turingsmi.sdk.TuringSMIService").call("upload",uploadConfig);
    }

    private static void startMonitorActivity(String uniqueId, int scenes, Activity activity) throws ClassNotFoundException {
        Class iDataCallBackClass = Class.forName("com.tencent.turingsmi.sdk.IDataCallBack");
        ITuringDataCallback iTuringDataCallback = new ITuringDataCallback() {
            // Always answers false and only logs the finished flag and the calling thread.
            @Override
            public boolean onDataCallBack(boolean finished) {
                LogUtil.d(LOG_TAG, "turing shield onDataCallBack " + finished + ", " + Thread.currentThread().getName());
                return false;
            }

            @Override
            public void onUploadResult(final Object results) {
                try {
                    // The result is read through its mRetCode field. A missing field or
                    // non-Integer value lands in the catch and is only logged.
                    int retCode = (Integer) Reflect.on(results).field("mRetCode").get();
                    LogUtil.d(LOG_TAG, "turing shield onResultCallBack " + retCode + ", " + Thread.currentThread().getName());
                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "turing shield onResultCallBack exception!");
                }
            }
        };

        Object iDataCallBack = Reflect.on(iTuringDataCallback).as(iDataCallBackClass);
        // The usage and gesture types are static constants read reflectively. Both start paths
        // pass the same pair and differ only in monitoring an Activity or a touch wrapper.
        Object startConfig = Reflect.onClass("com.tencent.turingsmi.sdk.StartConfig")
        .call("build")
        .call("setScenes", scenes)
        .call("setUniqueId", uniqueId)
        .call("setMonitorActivity", activity)
        .call("setDataUsageType", Reflect.onClass("com.tencent.turingsmi.sdk.DataUsageType").field("DATA_USAGE_TYPE_IDENTIFY_TRAIN").get())
        .call("setGestureType", Reflect.onClass("com.tencent.turingsmi.sdk.GestureType").field("GESTURETYPE_MULTI").get())
        .get();

        Reflect.onClass("com.tencent.turingsmi.sdk.TuringSMIService").call("start",startConfig,iDataCallBack);
    }

    /**
     * Same flow as startMonitorActivity, except that touches come through the app's
     * TouchEventWrapper instead of an Activity.
     */
    private static void startMonitorWrapper(String uniqueId, int scenes, IMGPAService.TouchEventWrapper touchWrapper) throws ClassNotFoundException {
        Class iDataCallBackClass = Class.forName("com.tencent.turingsmi.sdk.IDataCallBack");
        ITuringDataCallback iTuringDataCallback = new ITuringDataCallback() {
            @Override
            public boolean onDataCallBack(boolean finished) {
                LogUtil.d(LOG_TAG, "turing shield onDataCallBack " + finished + ", " + Thread.currentThread().getName());
                return false;
            }

            @Override
            public void onUploadResult(final Object results) {
                try {
                    int retCode = (Integer) Reflect.on(results).field("mRetCode").get();
                    LogUtil.d(LOG_TAG, "turing shield onUploadResult " + retCode + ", " + Thread.currentThread().getName());
                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "turing shield onUploadResult exception!");
                }
            }
        };

        Object iDataCallBack = Reflect.on(iTuringDataCallback).as(iDataCallBackClass);

        // When the SDK hands over its touch listener, this registers an app listener on
        // touchWrapper. That listener relays each View and MotionEvent to the SDK.
        ITuringTouchEventWrapper iTouchWrapperListener = new ITuringTouchEventWrapper() {
            @Override
            public boolean onTuringTouchListener(final Object turingListener) {
                try {
                    // A fresh proxy of this same wrapper is made on each call and passed to the
                    // SDK as the source of forwarded touches.
                    final Object iTuringTouchWrapper = Reflect.on(this).as(Class.forName("com.tencent.turingsmi.sdk.ITuringTouchWrapper"));
                    // forward every touch event to the SDK's listener
                    touchWrapper.onTuringTouchListener(new IMGPAService.TouchEventListener() {
                        @Override
                        public boolean onTouch(IMGPAService.TouchEventWrapper wrapper, View view, MotionEvent e) {
                            Reflect.on(turingListener).call("onTouch",iTuringTouchWrapper, view, e);
                            // Reports the touch as handled whatever the SDK's onTouch returns.
                            return true;
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "turing shield onTuringTouchListener exception!");
                }
                // Returns true even when the registration above threw and was only logged.
                return true;
            }
        };

       // A second proxy of the same wrapper object; this one goes into the start config.
       Object iTuringWrapperShield = Reflect.on(iTouchWrapperListener).as(Class.forName("com.tencent.turingsmi.sdk.ITuringTouchWrapper"));

        Object startConfig = Reflect.onClass("com.tencent.turingsmi.sdk.StartConfig").call("build")
        .call("setScenes", scenes)
        .call("setUniqueId", uniqueId)
        .call("setMonitorTouchWrapper", iTuringWrapperShield)
        .call("setDataUsageType", Reflect.onClass("com.tencent.turingsmi.sdk.DataUsageType").field("DATA_USAGE_TYPE_IDENTIFY_TRAIN").get())
        .call("setGestureType", Reflect.onClass("com.tencent.turingsmi.sdk.GestureType").field("GESTURETYPE_MULTI").get())
        .get();
        Reflect.onClass("com.tencent.turingsmi.sdk.TuringSMIService").call("start",startConfig,iDataCallBack);
    }

    /**
     * Calling it again reruns initSdk in full. A failure returns false without clearing a flag
     * already set.
     */
    public static boolean initialize() {
        try {
            initSdk(AppUtil.getAppContext());
            // The flag is set only after this query returns, so it gates availability as well as
            // supplying the logged info.
            String sdkInfo = (String) Reflect.onClass("com.tencent.turingsmi.sdk.TuringSMIService").call("getSDKInfo").get();
            LogUtil.d(LOG_TAG, "turing shield sdk is available! sdk info: " + sdkInfo);
            hasAvaliableSDK = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "turing shield sdk get sdkinfo exception!");
            return false;
        }
    }

    public static void stop() {
        if (!hasAvaliableSDK) {
            return;
        }
        try {
            stopSdk();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "turing shield sdk stop run exception!");
        }
    }

    private static void stopSdk() {
        // The stop config is built with setNeedSamples false before being passed to the service's
        // static stop.
        Object stopConfig = Reflect.onClass("com.tencent.turingsmi.sdk.StopConfig").call("build").call("setNeedSamples",false).get();
        Reflect.onClass("com.tencent.turingsmi.sdk.TuringSMIService").call("stop",stopConfig);
    }
}
