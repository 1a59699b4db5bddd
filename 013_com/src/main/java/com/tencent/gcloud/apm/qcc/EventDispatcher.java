package com.tencent.gcloud.apm.qcc;

import com.tencent.gcloud.apm.jni.TApmNativeHelper;
import com.tencent.gcloud.apm.utils.TApmLogger;

/**
 * Posts a QCC error event (code and module) to the APM's native event channel.
 */
final class EventDispatcher {

    static void dispatchEvent(int code, String module) {
        TApmLogger.w("qcc event " + code + " " + module);
        try {
            TApmNativeHelper.postEvent(code, module);
        } catch (Throwable noNativeApm) {
            TApmLogger.e("post qcc event: " + noNativeApm);
        }
    }
}
