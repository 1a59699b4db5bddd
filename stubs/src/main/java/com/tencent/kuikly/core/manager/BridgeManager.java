// Stand-in for the page framework's page registry and call dispatch (com.tencent.kuikly core),
// written from its callers: the one page registry behind every part's JalderelCoreEntry (which
// the parts call Align, ContextHolder, BridgeManager, CoreRuntime, PageRegistry, CalendarModule)
// and the render stand-in that calls into it.
package com.tencent.kuikly.core.manager;

import app.cache.CallbackRegistry;

import com.tencent.kuikly.core.base.ContainerNode;
import com.tencent.kuikly.core.log.KLog;
import com.tencent.kuikly.core.nvi.NativeBridge;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.pager.PagerBase;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class BridgeManager {
    // Calls from the page to the host (NativeBridge.Callback.callNative); arg0 is the page instance id.
    public static final int CREATE_RENDER_VIEW = 1;
    public static final int REMOVE_RENDER_VIEW = 2;
    public static final int INSERT_SUB_RENDER_VIEW = 3;
    public static final int SET_VIEW_PROP = 4;
    public static final int SET_RENDER_VIEW_FRAME = 5;
    public static final int CALL_MODULE_METHOD = 6;
    public static final int SET_TIMEOUT = 7;
    /** arg1 view id, arg2 method, arg3 params (JSON text or null). */
    public static final int CALL_VIEW_METHOD = 8;

    // Calls from the host to the page (IKuiklyCoreEntry.callKotlinMethod); arg0 is the page instance id.
    /** arg1 page name, arg2 page data (JSON text). */
    public static final int CREATE_INSTANCE = 1;
    /** arg1 "pageDidAppear", "pageDidDisappear" or "updateData", arg2 data (JSON text). */
    public static final int UPDATE_INSTANCE = 2;
    public static final int DESTROY_INSTANCE = 3;
    /** arg1 callback id, arg2 result. */
    public static final int FIRE_CALLBACK = 4;
    /** arg1 view id, arg2 event name, arg3 event data. */
    public static final int FIRE_VIEW_EVENT = 5;

    private static final HashMap<String, Function0<?>> pageCreators = new HashMap<>();
    private static final HashMap<String, NativeBridge> nativeBridges = new HashMap<>();

    private BridgeManager() {
    }

    public static void registerPage(String pageName, Function0<?> creator) {
        pageCreators.put(pageName, creator);
    }

    public static void registerNativeBridge(String instanceId, NativeBridge nativeBridge) {
        nativeBridges.put(instanceId, nativeBridge);
    }

    public static NativeBridge getNativeBridge(String instanceId) {
        return nativeBridges.get(instanceId);
    }

    /** Runs the callback after the delay (ms) through the host. */
    public static void setTimeout(String pagerId, float delay, String callbackId) {
        NativeBridge.setTimeout(pagerId, delay, callbackId);
    }

    public static void dispatch(int methodId, Object arg0, Object arg1, Object arg2, Object arg3) {
        String pagerId = (String) arg0;
        PagerManager.setCurrentPagerId(pagerId);
        switch (methodId) {
            case CREATE_INSTANCE: {
                Function0<?> creator = pageCreators.get((String) arg1);
                if (creator == null) {
                    KLog.e("BridgeManager", "no page registered as " + arg1);
                    return;
                }
                ((PagerBase) creator.invoke()).onCreatePager(pagerId, (String) arg1, (String) arg2);
                break;
            }
            case UPDATE_INSTANCE: {
                PagerBase pager = PagerManager.getPager(pagerId);
                if (pager == null) {
                    return;
                }
                if ("pageDidAppear".equals(arg1)) {
                    pager.dispatchAppear(true);
                } else if ("pageDidDisappear".equals(arg1)) {
                    pager.dispatchAppear(false);
                } else {
                    pager.onUpdateData(arg2 == null ? new JSONObject() : new JSONObject((String) arg2));
                }
                break;
            }
            case DESTROY_INSTANCE: {
                PagerBase pager = PagerManager.getPager(pagerId);
                if (pager != null) {
                    pager.onDestroyPager();
                }
                nativeBridges.remove(pagerId);
                break;
            }
            case FIRE_CALLBACK:
                CallbackRegistry.INSTANCE.dispatch(pagerId, (String) arg1, arg2);
                break;
            case FIRE_VIEW_EVENT: {
                PagerBase pager = PagerManager.getPager(pagerId);
                ContainerNode<?, ?> view = pager == null ? null : pager.findView((Integer) arg1);
                if (view != null) {
                    view.getEvent().dispatch((String) arg2, toJson(arg3));
                }
                break;
            }
            default:
                KLog.e("BridgeManager", "unknown method " + methodId);
        }
    }

    /** Host data as a JSONObject: JSON text is parsed, a JSONObject kept; other values are wrapped as "data". */
    public static JSONObject toJson(Object data) {
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        if (data instanceof String) {
            String text = ((String) data).trim();
            if (text.startsWith("{")) {
                try {
                    return new JSONObject(text);
                } catch (RuntimeException notJson) {
                    // kept as text below
                }
            }
        }
        JSONObject wrapped = new JSONObject();
        if (data != null) {
            wrapped.put("data", data);
        }
        return wrapped;
    }
}
