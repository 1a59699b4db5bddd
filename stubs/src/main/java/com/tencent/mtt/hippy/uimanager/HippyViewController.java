// Stand-in for the maker's page engine (Hippy): base of the controllers that make a page's native views.
package com.tencent.mtt.hippy.uimanager;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class HippyViewController<T extends View> {
    protected abstract T createViewImpl(Context context);

    /** Makes the view; a view that takes touches gets its dispatcher. */
    public T createView(Context context) {
        T view = createViewImpl(context);
        if (view instanceof HippyViewBase) {
            ((HippyViewBase) view).setGestureDispatcher(new NativeGestureDispatcher());
        }
        return view;
    }

    /** Calls the setter marked for each prop given. */
    public void setProps(T view, HippyMap props) throws Exception {
        if (props == null) {
            return;
        }
        // Props left out are untouched, and annotation defaults are never applied, unlike Hippy.
        for (Map.Entry<String, Object> prop : props.entrySet()) {
            for (Method m : getClass().getMethods()) {
                HippyControllerProps annotation = m.getAnnotation(HippyControllerProps.class);
                if (annotation != null && annotation.name().equals(prop.getKey())) {
                    m.invoke(this, view, prop.getValue());
                }
            }
        }
    }

    public void dispatchFunction(T view, String functionName, HippyArray params) {
    }

    public void dispatchFunction(T view, String functionName, HippyArray params, Promise promise) {
    }
}
