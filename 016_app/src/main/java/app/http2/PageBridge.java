/*
 * Page-level helpers that talk to the native side. Toasts and page closing go through the bridge
 * module, while opening pages and clearing routing use the router module of the current context's
 * pager. closePage reads the page's state and parameters to decide what to clear and what to send.
 * It relies on getPageInstanceId, which falls back to an empty string when the state or its
 * parameters are absent.
 */
package app.http2;

import app.bridge.storage.RouterModule;
import app.core.util2.ModuleBase;
import app.json.JsonArray;
import app.json.JsonObject;
import app.page.PageHost;
import app.page.PageState;
import app.page.PagerBase;
import app.registry.ContextHolder;
import app.registry.ModuleRegistry;
import app.state.BridgeModuleProvider;

public final class PageBridge extends ModuleBase {
    public static final PageBridge instance = new PageBridge();

    public final void showToast(String content, int duration) {
        JsonObject data = new JsonObject();
        data.put("toastContent", content);
        data.putInt("toastDuration", duration);
        BridgeModuleProvider.instance.getBridgeModule().call("toast", data, null);
    }

    public final void closePage(PageHost pager) {
        PagerBase pagerBase = (PagerBase) pager;
        // A page with a router clears the router module first; whether the page is also closed
        // natively is decided separately by needsClose.
        if (pagerBase.pageState.hasRouter) {
            getRouterModule().clear();
        }
        if (pagerBase.pageState.needsClose) {
            JsonObject params = new JsonObject();
            params.put("pageInstanceId", getPageInstanceId(pager));
            params.put("pageName", pagerBase.pageName);
            PageState state = pagerBase.pageState;
            // closePageCallback falls back to an empty string when there is no state or parameter
            // object, so the key is always present.
            params.put("closePageCallback", state != null && state.getParams() != null ? pagerBase.pageState.getParams().getString("closePageCallback") : "");
            String str = null;
            if (state != null && state.getParams() != null) {
                str = state.getParams().getString("pageCloseEvent");
            }
            JsonArray pageCloseEvent = null;
            // pageCloseEvent is parsed from a JSON string in the parameters and is forwarded,
            // serialized again, only when it has at least one element; a missing, empty or
            // empty-array value leaves the key out.
            if (str != null && str.length() != 0) {
                pageCloseEvent = new JsonArray(str);
            }
            if (pageCloseEvent != null && pageCloseEvent.length() > 0) {
                params.put("pageCloseEvent", pageCloseEvent.toString());
            }
            BridgeModuleProvider.instance.getBridgeModule().call("closePage", params, null);
        }
    }

    public final String getPageInstanceId(PageHost pager) {
        PagerBase pagerBase = (PagerBase) pager;
        PageState state = pagerBase.pageState;
        if (state == null) {
            return "";
        }
        if (state.getParams() == null) {
            return "";
        }
        return pagerBase.pageState.getParams().getString("pageInstanceId");
    }

    public final RouterModule getRouterModule() {
        return (RouterModule) ((PagerBase) ModuleRegistry.instance.getPager(ContextHolder.instance.getContext())).getModule("KRRouterModule");
    }

    public final void openPage(String pageName, JsonObject params, String type) {
        PageState state = ((PagerBase) ModuleRegistry.instance.getPager(ContextHolder.instance.getContext())).pageState;
        if (state != null) {
            JsonObject current = state.getParams();
            if (current != null && params != null) {
                // The caller's params object is changed in place, with picVer copied in from the
                // current page's parameters or set to an empty string. When params is null,
                // nothing is added and null is passed on to the router.
                params.put("picVer", current.getString("picVer", ""));
            }
        }
        getRouterModule().openPage(pageName, params, type);
    }
}
