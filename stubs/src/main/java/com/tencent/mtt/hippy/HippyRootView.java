// Stand-in for the maker's page engine (Hippy): the view of one loaded page; its script side is played through the calls below.
package com.tencent.mtt.hippy;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.common.Provider;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The page's script side reaches native code only through here, as the engine's bridge would: a
 * module method by its module and method names, a view by its component name and props, a view's
 * function by name.
 */
public class HippyRootView extends FrameLayout {
    private final HippyEngine.ModuleLoadParams moduleParams;
    /**
     * Modules are cached per page here, while in Hippy one engine shares its modules across all
     * its pages.
     */
    private final Map<String, HippyNativeModuleBase> modules = new HashMap<>();
    private final Map<View, HippyViewController> controllers = new HashMap<>();

    HippyRootView(HippyInstanceContext context, HippyEngine.ModuleLoadParams moduleParams) {
        super(context);
        this.moduleParams = moduleParams;
    }

    private HippyEngine engine() {
        return ((HippyInstanceContext) getContext()).engine;
    }

    /** The page's bundle: its file, else its asset. */
    public String getBundle() {
        return moduleParams.jsFilePath != null ? moduleParams.jsFilePath : "asset:" + moduleParams.jsAssetsPath;
    }

    /** The page's start parameters. */
    public HippyMap getJsParams() {
        return moduleParams.jsParams;
    }

    /** A native module's method, called by the page with its arguments (a Promise parameter gets {@code promise}). */
    public void callNative(String moduleName, String methodName, HippyArray args, Promise promise) throws Exception {
        HippyNativeModuleBase module = module(moduleName);
        for (Method m : module.getClass().getMethods()) {
            HippyMethod annotation = m.getAnnotation(HippyMethod.class);
            if (annotation == null || !annotation.name().equals(methodName)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            Object[] values = new Object[types.length];
            int next = 0;
            for (int i = 0; i < types.length; i++) {
                values[i] = types[i] == Promise.class ? promise : convert(types[i], args.get(next++));
            }
            m.invoke(module, values);
            return;
        }
        throw new NoSuchMethodException(moduleName + "." + methodName);
    }

    private HippyNativeModuleBase module(String name) {
        HippyNativeModuleBase module = modules.get(name);
        if (module != null) {
            return module;
        }
        for (HippyAPIProvider provider : engine().params.providers) {
            Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> all = provider.getNativeModules(engine().context);
            for (Map.Entry<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> e : all.entrySet()) {
                HippyNativeModule annotation = e.getKey().getAnnotation(HippyNativeModule.class);
                if (annotation != null && annotation.name().equals(name)) {
                    module = e.getValue().get();
                    modules.put(name, module);
                    return module;
                }
            }
        }
        throw new IllegalArgumentException("no native module " + name);
    }

    /** Makes a view of the component, sets its props and adds it to the page. */
    @SuppressWarnings("unchecked")
    public View createView(String componentName, HippyMap props) throws Exception {
        for (HippyAPIProvider provider : engine().params.providers) {
            for (Class<? extends HippyViewController> cls : provider.getControllers()) {
                HippyController annotation = cls.getAnnotation(HippyController.class);
                if (annotation != null && annotation.name().equals(componentName)) {
                    HippyViewController controller = cls.getDeclaredConstructor().newInstance();
                    View view = controller.createView(getContext());
                    controllers.put(view, controller);
                    controller.setProps(view, props);
                    // Every view fills the page as a direct child; unlike Hippy, no style layout
                    // is computed.
                    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    return view;
                }
            }
        }
        throw new IllegalArgumentException("no view controller " + componentName);
    }

    /** A function of a view, called by the page; with a promise, the answering form is called. */
    @SuppressWarnings("unchecked")
    public void callUIFunction(View view, String functionName, HippyArray params, Promise promise) {
        HippyViewController controller = controllers.get(view);
        if (promise == null) {
            controller.dispatchFunction(view, functionName, params);
        } else {
            controller.dispatchFunction(view, functionName, params, promise);
        }
    }

    void destroy() {
        removeAllViews();
        controllers.clear();
        modules.clear();
    }

    static Object convert(Class<?> type, Object value) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        return value;
    }
}
