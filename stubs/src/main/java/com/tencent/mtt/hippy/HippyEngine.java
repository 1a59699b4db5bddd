// Stand-in for the maker's page engine (Hippy): no script runs; the page's script side is played through HippyRootView.
package com.tencent.mtt.hippy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mtt.hippy.adapter.exception.HippyExceptionHandlerAdapter;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.mtt.hippy.common.HippyMap;

import java.util.List;

/**
 * The engine of one host: it is ready at once (the script core is not run here), and each loaded
 * page gets a root view whose calls reach the providers' native modules and view controllers.
 */
public class HippyEngine {
    final EngineInitParams params;
    final HippyEngineContext context = new HippyEngineContext(this);
    private boolean destroyed;

    private HippyEngine(EngineInitParams params) {
        this.params = params;
    }

    public static HippyEngine create(EngineInitParams params) {
        if (params == null || params.context == null || params.imageLoader == null) {
            throw new IllegalArgumentException("context and imageLoader must be set");
        }
        return new HippyEngine(params);
    }

    /** Tells the listener on the main thread that the engine is ready (status 0). */
    public void initEngine(final EngineListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(destroyed ? -1 : 0, destroyed ? "destroyed" : ""));
    }

    public HippyRootView loadModule(ModuleLoadParams moduleParams) {
        if (destroyed) {
            throw new IllegalStateException("engine destroyed");
        }
        return new HippyRootView(new HippyInstanceContext(moduleParams.context, this), moduleParams);
    }

    public void destroyModule(HippyRootView view) {
        if (view != null) {
            view.destroy();
        }
    }

    public void destroyEngine() {
        // Only sets a flag, so pages already loaded keep working, unlike Hippy, which tears down
        // its bridge.
        destroyed = true;
    }

    public interface EngineListener {
        void onInitialized(int statusCode, String msg);
    }

    public static class EngineInitParams {
        public Context context;
        public HippyImageLoader imageLoader;
        public boolean debugMode;
        public boolean enableLog;
        public String coreJSFilePath;
        public String coreJSAssetsPath;
        public HippyExceptionHandlerAdapter exceptionHandler;
        public List<HippyAPIProvider> providers;
    }

    public static class ModuleLoadParams {
        public Context context;
        public String componentName;
        public String jsAssetsPath;
        public String jsFilePath;
        public HippyMap jsParams;
    }
}
