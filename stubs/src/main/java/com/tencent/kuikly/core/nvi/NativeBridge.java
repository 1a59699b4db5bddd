// Stand-in for the page framework's native bridge (com.tencent.kuikly core): one per page
// instance, registered with BridgeManager; its callback carries the page's calls to the host.
// The static calls are the ones the view and module code makes; the method ids are those of
// BridgeManager.
package com.tencent.kuikly.core.nvi;

import com.tencent.kuikly.core.manager.BridgeManager;

public class NativeBridge {
    /** Passes the page's native calls on; the entry sets it to its own delegate. */
    public interface Callback {
        default Object callNative(int methodId, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
            return null;
        }
    }

    public Callback callback;

    public Object toNative(int methodId, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        Callback cb = callback;
        return cb == null ? null : cb.callNative(methodId, arg0, arg1, arg2, arg3, arg4, arg5);
    }

    static Object call(String pagerId, int methodId, Object a1, Object a2, Object a3, Object a4, Object a5) {
        NativeBridge bridge = BridgeManager.getNativeBridge(pagerId);
        return bridge == null ? null : bridge.toNative(methodId, pagerId, a1, a2, a3, a4, a5);
    }

    public static void createView(String pagerId, int viewId, String viewName) {
        call(pagerId, BridgeManager.CREATE_RENDER_VIEW, viewId, viewName, null, null, null);
    }

    public static void removeView(String pagerId, int viewId) {
        call(pagerId, BridgeManager.REMOVE_RENDER_VIEW, viewId, null, null, null, null);
    }

    public static void insertSubView(String pagerId, int parentId, int childId, int index) {
        call(pagerId, BridgeManager.INSERT_SUB_RENDER_VIEW, parentId, childId, index, null, null);
    }

    /** isEvent 1: the key names an event the page listens to, and value is its flag. */
    public static void setProp(String pagerId, int viewId, String key, Object value, int isEvent, int flag) {
        call(pagerId, BridgeManager.SET_VIEW_PROP, viewId, key, value, isEvent, flag);
    }

    public static void setFrame(String pagerId, int viewId, float x, float y, float width, float height) {
        call(pagerId, BridgeManager.SET_RENDER_VIEW_FRAME, viewId, x, y, width, height);
    }

    public static Object callModuleMethod(String pagerId, String moduleName, String method, Object param,
                                          String callbackId, boolean sync) {
        return call(pagerId, BridgeManager.CALL_MODULE_METHOD, moduleName, method, param, callbackId, sync ? 1 : 0);
    }

    public static void callViewMethod(String pagerId, int viewId, String method, String params) {
        call(pagerId, BridgeManager.CALL_VIEW_METHOD, viewId, method, params, null, null);
    }

    public static void setTimeout(String pagerId, float delay, String callbackId) {
        call(pagerId, BridgeManager.SET_TIMEOUT, delay, callbackId, null, null, null);
    }
}
