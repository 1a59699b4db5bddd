/*
 * Registers the SDK's native parts with a Hippy engine: one native module, three view controllers
 * and no JavaScript modules. The context and activity given to the constructor are stored and
 * later passed into the module when the engine asks its provider for an instance. With the
 * no-argument constructor both stay null, and null is what the module's init then receives.
 */
package com.tencent.slugsdk.hippy;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.common.Provider;
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.slugsdk.hippy.module.SlugSDKModule;
import com.tencent.slugsdk.hippy.view.SlugSDKImageViewController;
import com.tencent.slugsdk.hippy.view.SlugSDKVideoController;
import com.tencent.slugsdk.hippy.view.SlugSDKWebviewController;
import com.tencent.slugsdk.util.SlugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class SlugAPIProvider implements HippyAPIProvider
{
    private final String TAG = "SlugAPIProvider";
    private Context actContent;
    private Activity activity;
    public SlugAPIProvider() {}
    public SlugAPIProvider(Context actContent)
    {
        this.actContent = actContent;
    }
    public SlugAPIProvider(Context actContent, Activity activity)
    {
        this.actContent = actContent;
        this.activity = activity;
    }
    @Override
    public Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> getNativeModules(final HippyEngineContext context) {
        Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> modules = new HashMap<>();
        modules.put(SlugSDKModule.class, new Provider<HippyNativeModuleBase>()
        {
            // KITKAT is API level 19; the annotation marks get() as needing that level or higher.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public HippyNativeModuleBase get()
            {
                SlugLog.i(TAG, "regist SlugSDKModule");
                // Each get() builds a new module bound to this engine context and initialises it
                // with the stored context and activity before returning it.
                SlugSDKModule sdkModule =  new SlugSDKModule(context);
                sdkModule.init(actContent, activity);
                return sdkModule;
            }
        });
        return modules;
    }
    @Override
    public List<Class<? extends HippyViewController>> getControllers() {
        // Classes, not instances, are listed; the list is rebuilt on every call, in webview,
        // video, image order.
        List<Class<? extends HippyViewController>> cls = new ArrayList<>();
        SlugLog.i(TAG, "regist MyViewController");
        cls.add(SlugSDKWebviewController.class);
        cls.add(SlugSDKVideoController.class);
        cls.add(SlugSDKImageViewController.class);
        return cls;
    }
    @Override
    public List<Class<? extends HippyJavaScriptModule>> getJavaScriptModules() {
        // No JavaScript modules are registered, and null is returned instead of an empty list.
        return null;
    }

};
