/*
 * Handle for one native view addressed by page id and view id; every operation is a call on
 * RenderBridge.INSTANCE for that pair. Construction itself creates the native view, and destroy
 * removes it. Properties and event subscriptions both travel through setViewProp and are told
 * apart by its last two arguments. Method calls may carry a callback, which is registered with
 * CallbackRegistry for the page and passed on by its id.
 */
package app.dsl;

import app.cache.CallbackRegistry;
import app.kit.ui.core.manager.RenderBridge;
import app.kit.ui.core.utils.json.base.JsonData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class NativeView {

    public final String pageId;
    public final int viewId;
    public final String viewName;

    public NativeView(String pagerId, int viewId, String viewName) {
        if (pagerId == null) {
            Intrinsics.checkNotNullParameter(null, "pagerId");
            throw null;
        } else if (viewName == null) {
            Intrinsics.checkNotNullParameter(null, "viewName");
            throw null;
        } else {
            this.pageId = pagerId;
            this.viewId = viewId;
            this.viewName = viewName;
            // Each new instance issues createView, so building a second NativeView for the same
            // ids sends another create request.
            RenderBridge.INSTANCE.createView(this.pageId, this.viewId, this.viewName);
        }
    }

    public final void sendProp(String key, Object value) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        } else if (value == null) {
            Intrinsics.checkNotNullParameter(null, "value");
            throw null;
        } else {
            // The trailing 0, 0 marks a plain property; sendEvent passes 1 and the capture mode in
            // these positions instead.
            RenderBridge.INSTANCE.setViewProp(this.pageId, this.viewId, key, value, 0, 0);
        }
    }

    /**
     * Bit 2 of flags drops the argument and bit 4 drops the callback, so flags 6 calls
     * callNative(methodName, null, null).
     */
    public static void callNative$default(NativeView nativeView, String methodName, String argument, Function1 callback, int flags) {
        if ((flags & 2) != 0) {
            argument = null;
        }
        if ((flags & 4) != 0) {
            callback = null;
        }
        nativeView.callNative(methodName, argument, callback);
    }

    public final void callNative(String methodName, String argument, Function1<? super JsonData, m> realCallback) {
        if (methodName == null) {
            Intrinsics.checkNotNullParameter(null, "methodName");
            throw null;
        }
        String callbackId;
        if (realCallback != null) {
            // The callback is wrapped so a String result arrives as JsonData; with no callback, a
            // null id is sent.
            callbackId = CallbackRegistry.INSTANCE.register(this.pageId, new EventCallbackAdapter(realCallback));
        }
        else {
            callbackId = null;
        }
        RenderBridge.INSTANCE.callViewMethod(this.pageId, this.viewId, methodName, argument, callbackId);
    }

    public final void setLayout(int bounds, int gravity) {
        RenderBridge.INSTANCE.setViewLayout(this.pageId, this.viewId, bounds, gravity);
    }

    public final void destroy() {
        RenderBridge.INSTANCE.removeView(this.pageId, this.viewId);
    }

    public final void sendEvent(String eventName, int capture) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else {
            // An event subscription is sent as value 1 with mode flag 1 and the caller's capture
            // value.
            RenderBridge.INSTANCE.setViewProp(this.pageId, this.viewId, eventName, Integer.valueOf(1), 1, capture);
        }
    }
}
