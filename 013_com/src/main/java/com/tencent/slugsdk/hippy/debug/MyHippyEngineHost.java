/*
 * Configures a Hippy engine host with a single API provider package, SlugAPIProvider, and a core
 * bundle loaded from the asset "vendor.android.js". It turns the buffer bridge on. Its global
 * configs use the Application as context, an exception handler that only logs JS errors, and a
 * SlugImageLoader. The Application goes to the superclass, the bundle loader and the configs. The
 * separate context goes to SlugAPIProvider and SlugImageLoader, and the loader needs it for its
 * cache path and for Glide.
 */
package com.tencent.slugsdk.hippy.debug;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngineHost;
import com.tencent.mtt.hippy.HippyGlobalConfigs;
import com.tencent.mtt.hippy.adapter.exception.HippyExceptionHandlerAdapter;
import com.tencent.mtt.hippy.bridge.bundleloader.HippyAssetBundleLoader;
import com.tencent.mtt.hippy.bridge.bundleloader.HippyBundleLoader;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.slugsdk.hippy.SlugAPIProvider;
import com.tencent.slugsdk.hippy.adapter.SlugImageLoader;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MyHippyEngineHost extends HippyEngineHost {

    private Application mApplication;

    /**
     * Given to the provider and the image loader; without it the loader's fetches fail.
     */
    private Context context;

    public MyHippyEngineHost(Application application, Context context) {
        super(application);
        mApplication = application;
        this.context = context;
    }

    @Override
    protected List<HippyAPIProvider> getPackages() {
        List<HippyAPIProvider> packages = new ArrayList<>();
        // Only modules declared by this one provider are registered with the engine.
        packages.add(new SlugAPIProvider(context));
        return packages;
    }

    @Override
    protected HippyBundleLoader getCoreBundleLoader() {
        return new HippyAssetBundleLoader(mApplication, "vendor.android.js");
    }

    @Override
    public HippyGlobalConfigs getHippyGlobalConfigs() {
        // Each call builds a new config with its own SlugImageLoader, so timers and handlers are
        // not shared between calls.
        return new HippyGlobalConfigs.Builder()
                .setContext(mApplication)
                .setExceptionHandler(new MyExceptionHandler())
                .setImageLoaderAdapter(new SlugImageLoader(context))
                .build();
    }

    @Override
    protected boolean enableHippyBufferBridge() {
        return true;
    }

    @Deprecated
    private class MyExceptionHandler implements HippyExceptionHandlerAdapter {
        @Override
        public void handleJsException(HippyJsException hippyJsException) {
            // Message and stack are joined with no separator under the tag "hippyerror".
            Log.e("hippyerror", hippyJsException.getMessage() + hippyJsException.getStack());
        }

        /**
         * Background tracing info and native exceptions are dropped without logging.
         */
        @Override
        public void handleBackgroundTracing(String backgroundTracingInfo) {

        }

        @Override
        public void handleNativeException(Exception e, boolean b) {

        }
    }
}
