/*
 * Closes pages and shows toasts through the router module and the native bridge. closePage checks
 * two independent flags on the page config, so a page can be closed by the router, by native, by
 * both or by neither. For the native close it forwards the page instance id, page name, close
 * callback name and any non-empty list of close events taken from the page's parameters.
 */
package app.api;

import app.base.bridge.BridgeModuleProvider;
import app.json.model.JsonArray;
import app.layout3.PageConfig;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.RouterModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.pager.PagerBase;

import kotlin.jvm.internal.Intrinsics;

public final class PageHelper {
    public static final PageHelper INSTANCE = new PageHelper();

    public final void closePage(PagerBase pager) {
        boolean isEmpty;
        if (pager != null) {
            if (pager.pageData.closeByRouter) {
                ((RouterModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRRouterModule")).closePage();
            }
            if (pager.pageData.closeByNative) {
                JsonArray closeEvents = null;
                JSONObject params = new JSONObject();
                params.put("pageInstanceId", (Object) getPageInstanceId(pager));
                params.put("pageName", (Object) pager.pageData.pageKey);
                // A missing page config or parameter object sends an empty callback name.
                params.put("closePageCallback", (Object) ((pager.pageData == null || pager.pageData.getParamData() == null) ? "" : pager.pageData.getParamData().optString("closePageCallback")));
                if (!(pager.pageData == null || pager.pageData.getParamData() == null || pager.pageData == null || pager.pageData.getParamData() == null)) {
                    String closeEventText = pager.pageData.getParamData().optString("pageCloseEvent");
                    if (closeEventText != null) {
                        // An empty event string is not parsed, so it never reaches the JsonArray
                        // constructor.
                        if (closeEventText.length() == 0) {
                            isEmpty = true;
                        } else {
                            isEmpty = false;
                        }
                        if (!isEmpty) {
                            closeEvents = new JsonArray(closeEventText);
                        }
                    }
                }
                // The events are forwarded only when the parsed array has at least one entry;
                // otherwise the key is left out.
                if (closeEvents != null && closeEvents.length() > 0) {
                    params.put("pageCloseEvent", (Object) closeEvents.toString());
                }
                BridgeModuleProvider.instance.getBridgeModule().callAsync("closePage", params, null);
                return;
            }
            return;
        }
        Intrinsics.throwNpe("pager");
        throw null;
    }

    /**
     * Returns an empty string when the page has no config or no parameters.
     */
    public final String getPageInstanceId(PagerBase pager) {
        if (pager != null) {
            PageConfig pageData = pager.pageData;
            if (pageData == null) {
                return "";
            }
            if (pageData.getParamData() == null) {
                return "";
            }
            return pager.pageData.getParamData().optString("pageInstanceId");
        }
        Intrinsics.throwNpe("pager");
        throw null;
    }

    // Falls back to a 2000 ms duration when bit 2 of the mask is set.
    public static void showToastDefault(PageHelper pageHelper, String content, int duration, int mask) {
        pageHelper.showToast(content, (mask & 2) != 0 ? 2000 : duration);
    }

    public final void showToast(String content, int duration) {
        if (content != null) {
            JSONObject params = new JSONObject();
            params.values.put("toastContent", content);
            params.values.put("toastDuration", duration);
            BridgeModuleProvider.instance.getBridgeModule().callAsync("toast", params, null);
            return;
        }
        Intrinsics.throwNpe("content");
        throw null;
    }
}
