/*
 * Wraps one native view identified by page id and view id. Constructing an instance calls
 * NativeBridge.createView at once. dispatchEvent and dispatchIntEvent send property updates
 * through NativeBridge.setProp, and close removes the view. The ids and view name are final, so
 * each instance always addresses the one native view it created.
 */
package app.core.util;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.nvi.NativeBridge;

public final class ViewBridge {

    public final void dispatchEvent(String key, Object value) {
        if (key == null) {
            Intrinsics.throwNpe("key");
            throw null;
        } else if (value == null) {
            Intrinsics.throwNpe("value");
            throw null;
        } else {
            // Plain values are passed as the value itself, with both trailing integer arguments
            // set to 0.
            NativeBridge.setProp(this.pagerId, this.viewId, key, value, 0, 0);
        }
    }

    public final void dispatchIntEvent(String eventName, int value) {
        if (eventName == null) {
            Intrinsics.throwNpe("eventName");
            throw null;
        } else {
            // Integer events pass a fixed Integer 1 as the value and 1 as the first trailing
            // argument, and the caller's int goes in the last argument.
            NativeBridge.setProp(this.pagerId, this.viewId, eventName, (Object)Integer.valueOf(1), 1, value);
        }
    }

    public final void close() {
        NativeBridge.removeView(this.pagerId, this.viewId);
    }

    public ViewBridge(String pagerId, int viewId, String viewName) {
        if (pagerId == null) {
            Intrinsics.throwNpe("pagerId");
            throw null;
        } else if (viewName == null) {
            Intrinsics.throwNpe("viewName");
            throw null;
        } else {
            this.pagerId = pagerId;
            this.viewId = viewId;
            this.viewName = viewName;
            // The native view is created only after all three fields are assigned, so constructing
            // a ViewBridge is enough to create it.
            NativeBridge.createView(this.pagerId, this.viewId, this.viewName);
        }
    }

    public final String pagerId;
    public final int viewId;
    public final String viewName;
}
