/*
 * Connects to an optional PxEntryLite module that is reached only through reflection. On class
 * load it looks up the module and its listener interface and registers a dynamic proxy as the
 * module's event listener. openUrl moves to the UI thread and passes the module the current
 * activity, then the URL. Results come back through the proxy as MSDKPxVMRet values with flag
 * 1511. They go to the optional global observer and then to the native callback. Failures to find
 * or call the module are reported only to the observer.
 */
package com.syrotro.gcloud.msdk.api.pxvm;

import android.app.Activity;
import android.os.Looper;

import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;
import com.syrotro.gcloud.msdk.pelronix.core.vm.PxVMUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

public class MSDKPxVM {
    private static final String PX_ENTRY_LITE_CLASSPATH = "com.pelronix.entrylite.PxEntryLite";
    private static final String I_PX_ENTRY_LITE_LISTENER_CLASSPATH = "com.pelronix.entrylite.IPxEntryLiteListener";

    private static Class pxEntryLiteClazz;
    private static Class iPxEntryLiteListenerClazz;
    /**
     * Static and possibly null, and each notification checks it first. With no observer set,
     * errors from openUrl are not reported anywhere.
     */
    private static MSDKPxVMObserver globalObserver;

    private static final String METHOD_SET_ACTIVITY = "SetActivity";
    private static final String METHOD_OPEN_URL = "OpenUrl";
    private static final String METHOD_SET_EVENT_LISTENER = "SetEventListener";
    private static final String JSON_KEY_CODE = "code";

    static {
        try {
            pxEntryLiteClazz = Class.forName(PX_ENTRY_LITE_CLASSPATH);
            iPxEntryLiteListenerClazz = Class.forName(I_PX_ENTRY_LITE_LISTENER_CLASSPATH);
            Method method = pxEntryLiteClazz.getMethod(METHOD_SET_EVENT_LISTENER, iPxEntryLiteListenerClazz);
            // The module methods are static, so invoke gets a null receiver. If any lookup here
            // throws, class fields already assigned keep their values, so openUrl can still run
            // with no listener registered.
            method.invoke(null, Proxy.newProxyInstance(MSDKPxVM.class.getClassLoader(), new Class[]{iPxEntryLiteListenerClazz}, new MSDKPxEntryLiteListener()));
        } catch (Exception e) {
            MSDKLog.e("", e.toString());
        }
    }

    /**
     * 进入webview页面
     * @param url 地址信息
     */
    public static void openUrl(final String url) {
        final Activity activity = MSDKPlatform.getActivityCur();
        // With no current activity the request is skipped, and the observer is not called.
        if (null != activity) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                openUrlOnUiThread(activity, url);
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openUrlOnUiThread(activity, url);
                    }
                });
            }
        }
    }

    /**
     * 设置全局观察者
     *
     * @param observer 观察者
     */
    public static void setPxViewObserver(MSDKPxVMObserver observer) {
        globalObserver = observer;
    }

    /**
     * 在UI线程打开页面地址信息
     *
     * @param url 地址
     */
    private static void openUrlOnUiThread(Activity activity, final String url) {
        // Third code 9 tells the observer that the module classes were never loaded.
        if (null == pxEntryLiteClazz || iPxEntryLiteListenerClazz == null) {
            if (null != globalObserver) {
                globalObserver.onPxVMRetNotify(new MSDKPxVMRet(1511, 9, 9, "can not found PxEntryLite module"));
            }
            return;
        }
        try {
            PxVMUtils.checkPxEnv();
            Method setActivityMethod = pxEntryLiteClazz.getMethod(METHOD_SET_ACTIVITY, Activity.class);
            Method openUrlMethod = pxEntryLiteClazz.getMethod(METHOD_OPEN_URL, String.class);

            // The activity is handed over before the URL is opened.
            setActivityMethod.invoke(null, activity);
            openUrlMethod.invoke(null, url);

        } catch (Exception e) {
            // Code 3 covers any exception from checkPxEnv, a missing method or the invoked call,
            // with the exception text as third message.
            if (null != globalObserver) {
                globalObserver.onPxVMRetNotify(new MSDKPxVMRet(1511, 3, 3, e.toString()));
            }
        }
    }

    /**
     * PxEntryLite OpenUrl Callback调用
     *
     * @param requestData 返回数据
     */
    private native static void pxVMCallback(MSDKPxVMRet requestData);

    private static class MSDKPxEntryLiteListener extends MSDKIPxEntryListenerProxy {
        @Override
        public void OnResult(int requestId, String jsonResult) {
            // For example, {"code":0} yields (1511, 0, 0, ""). {"code":5}, or JSON without code
            // (optInt gives -1), yields (1511, 9999, 9999, ""). Text that fails to parse yields
            // 9999 with the exception text as third message.
            int code = 9999;
            String userMessage = "";
            int msdkCode;
            try {
                JSONObject data = new JSONObject(jsonResult);
                int pxCode = data.optInt(JSON_KEY_CODE, -1);
                if (0 == pxCode) {
                    msdkCode = 0;
                    code = 0;
                } else {
                    msdkCode = 9999;
                }
            } catch (Exception e) {
                msdkCode = 9999;
                userMessage = e.toString();
            }
            MSDKPxVMRet requestData = new MSDKPxVMRet(1511, msdkCode, code, userMessage);
            requestData.requestId = requestId;
            requestData.message = null == jsonResult ? "" : jsonResult;
            if (null != globalObserver) {
                globalObserver.onPxVMRetNotify(requestData);
            }
            // The native callback runs after the observer, whether or not one is set.
            pxVMCallback(requestData);
        }
    }
}
