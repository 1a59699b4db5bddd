/*
 * Registers a Hippy native module named "DebugModule" that JS can call. debug looks up the root
 * view of the given instance and starts DebugActivity from that view's context. log and
 * helloNative write to the Android debug log. helloNativeWithPromise also resolves its JS promise
 * with the fixed map {code: 1, result: "hello i am from native"}.
 */
package com.tencent.slugsdk.hippy.module;

import android.content.Intent;
import android.util.Log;

import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.slugsdk.hippy.debug.DebugActivity;
import com.tencent.slugsdk.util.SlugLog;

@HippyNativeModule(name = "DebugModule")
public class DebugModule extends HippyNativeModuleBase {

    private static final String TAG = "DebugModule";

    static final String CLASSNAME = "DebugModule";

    public DebugModule(HippyEngineContext context) {
        super(context);
    }

    @HippyMethod(name = "debug")
    public void debug(final int instanceId) {
        try {
            SlugLog.i(TAG, "start debug");
            // If no root view is found for instanceId and the lookup gives null, the next
            // dereference throws; the catch below only logs it, so nothing opens.
            final HippyRootView hippyRootView = mContext.getInstance(instanceId);
            Intent intent = new Intent();
            // The root view's context both names the activity package and launches it.
            intent.setClass(hippyRootView.getContext(), DebugActivity.class);
            hippyRootView.getContext().startActivity(intent);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    @HippyMethod(name = "log")
    public void log(String message) {
        Log.d(TAG, message);
    }

    @HippyMethod(name = "helloNative")
    public void helloNative(HippyMap map) {
        Log.d(TAG, map.getString("hello"));
    }

    @HippyMethod(name = "helloNativeWithPromise")
    public void helloNativeWithPromise(HippyMap map, Promise promise) {
        Log.d(TAG, map.getString("hello"));
        HippyMap map1 = new HippyMap();
        // JS receives code 1 and the fixed result string; the incoming "hello" value is only
        // logged.
        map1.pushInt("code", 1);
        map1.pushString("result", "hello i am from native");
        promise.resolve(map1);
    }
}
