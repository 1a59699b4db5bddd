/*
 * Page navigation and toast helpers for the current pager. closePage reads the closing pager's
 * PageState flags to choose a router close, a native closePage message, both or neither; openPage
 * copies "picVer" from the current page's params into the outgoing params before handing them to
 * the router module. The $default methods fill in omitted arguments chosen by a bitmask.
 */
package app.http;

import app.bridge.storage.RouterModule;
import app.core.manager.ContextHolder;
import app.core.manager.ModuleRegistry;
import app.core.pager.PageHost;
import app.core.pager.PageState;
import app.core.pager.PagerBase;
import app.core.util2.ModuleBase;
import app.json.JsonArray;
import app.json.JsonObject;
import app.jalderel.list.BridgeModuleAccessor;
import kotlin.jvm.internal.Intrinsics;

public final class PageBridge extends ModuleBase {

    public static final PageBridge INSTANCE = new PageBridge();

    public static void openPage$default(PageBridge pageBridge, String str, JsonObject jsonObject, String str2, int mask) {
        // Bit 2 drops jsonObject and bit 4 drops str2, so mask 6 calls openPage(str, null, null).
        if ((mask & 2) != 0) {
            jsonObject = null;
        }
        if ((mask & 4) != 0) {
            str2 = null;
        }
        pageBridge.openPage(str, jsonObject, str2);
    }

    public final void closePage(PageHost pager) {
        if (pager == null) {
            Intrinsics.a("pager");
            throw null;
        }
        PagerBase pagerBase = (PagerBase) pager;
        // A router close needs a PageState with needRouterClose; without any PageState the router
        // close is skipped, but the native close below is still sent.
        if (pagerBase.pageState != null && pagerBase.pageState.needRouterClose) {
            getRouterModule2().close();
        }
        // The native close is sent when there is no PageState or when needClosePage is set.
        if (pagerBase.pageState == null || pagerBase.pageState.needClosePage) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("pageInstanceId", getPageInstanceId(pager));
            jsonObject.put("pageName", pagerBase.pageName);
            PageState pageState = pagerBase.pageState;
            // The callback name falls back to "" when there is no state or no params.
            jsonObject.put("closePageCallback", (pageState == null || pageState.getParams() == null) ? "" : pagerBase.pageState.getParams().optString("closePageCallback"));
            JsonArray jsonArray = null;
            PageState pageState2 = pagerBase.pageState;
            if (pageState2 != null && pageState2.getParams() != null) {
                PageState pageState3 = pagerBase.pageState;
                JsonObject params = pageState3 != null ? pageState3.getParams() : null;
                if (params != null) {
                    String pageCloseEvent = params.optString("pageCloseEvent");
                    // The event text is parsed as a JSON array and forwarded, re-serialized, only
                    // when it is non-empty, so "" or "[]" leaves the key out.
                    if (pageCloseEvent != null && pageCloseEvent.length() != 0) {
                        jsonArray = new JsonArray(pageCloseEvent);
                    }
                }
            }
            if (jsonArray != null && jsonArray.list.size() > 0) {
                jsonObject.put("pageCloseEvent", jsonArray.toString());
            }
            BridgeModuleAccessor.INSTANCE.getBridgeModule2().callNative("closePage", jsonObject, null);
        }
    }

    public final String getPageInstanceId(PageHost pager) {
        if (pager == null) {
            Intrinsics.a("pager");
            throw null;
        }
        PagerBase pagerBase = (PagerBase) pager;
        PageState pageState = pagerBase.pageState;
        // Returns "" when there is no state or no params, and otherwise whatever optString yields
        // for "pageInstanceId".
        if (pageState == null) {
            return "";
        }
        if (pageState.getParams() == null) {
            return "";
        }
        return pagerBase.pageState.getParams().optString("pageInstanceId");
    }

    public final RouterModule getRouterModule2() {
        return (RouterModule) ((PagerBase) ModuleRegistry.INSTANCE.getPager(ContextHolder.Companion.getCurrentPagerId())).getModule("KRRouterModule");
    }

    public final void openPage(String pageName, JsonObject jsonObject, String str) {
        if (pageName == null) {
            Intrinsics.a("pageName");
            throw null;
        }
        PageState pageState = ((PagerBase) ModuleRegistry.INSTANCE.getPager(ContextHolder.Companion.getCurrentPagerId())).pageState;
        if (pageState != null) {
            JsonObject params = pageState.getParams();
            // picVer is copied only when both the current params and the caller's object exist;
            // the caller's object is changed in place, and a missing picVer becomes "".
            if (params != null && jsonObject != null) {
                String picVer = params.optString("picVer", "");
                jsonObject.put("picVer", picVer);
            }
        }
        getRouterModule2().openPage(pageName, jsonObject, str);
    }

    public final void showToast(String content, int duration) {
        if (content == null) {
            Intrinsics.a("content");
            throw null;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.map.put("toastContent", content);
        jsonObject.map.put("toastDuration", duration);
        BridgeModuleAccessor.INSTANCE.getBridgeModule2().callNative("toast", jsonObject, null);
    }

    public static void showToast$default(PageBridge pageBridge, String str, int duration, int mask) {
        if ((mask & 2) != 0) {
            // Bit 2 means the duration was omitted, so it becomes 2000.
            duration = 2000;
        }
        pageBridge.showToast(str, duration);
    }
}
