/*
 * Handles page navigation: closing a page through the router, the native host or both; opening
 * pages through the current pager's router; and showing toasts through the async bridge. Closing
 * reads flags and parameters from the page's data. getPageInstanceId supplies the id sent to the
 * host with a native close.
 */
package app.jalderel.bridge3;

import app.jalderel.base.BridgeModuleProvider;
import app.json.model.JsonArray;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.RouterModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.pager.PagerBase;
import kotlin.jvm.internal.Intrinsics;


public final class PageNavigator {
    public static final PageNavigator instance = new PageNavigator();

    public final void closePage(PagerBase pager) {
        if (pager == null) {
            Intrinsics.checkNotNullParameter(null, "pager");
            throw null;
        }
        // The two flags are checked independently, so a page with both set is closed by the router
        // and also reported to the native side. The router call uses the current pager, not
        // necessarily the one passed in.
        if (pager.pageData.closeByRouter) {
            ((RouterModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRRouterModule")).closePage();
        }
        if (pager.pageData.closeByNative) {
            JsonArray closeEvents = null;
            JSONObject params = new JSONObject();
            params.put("pageInstanceId", (Object) getPageInstanceId(pager));
            params.put("pageName", (Object) pager.pageData.pageKey);
            app.layout3.PageConfig pageData = pager.pageData;
            // Without page data or parameters, the callback name is sent as an empty string.
            params.put("closePageCallback", (pageData == null || pageData.getParamData() == null) ? (Object) "" : pager.pageData.getParamData().optString("closePageCallback"));
            app.layout3.PageConfig eventsPageData = pager.pageData;
            if (eventsPageData != null && eventsPageData.getParamData() != null) {
                app.layout3.PageConfig eventsJsonPageData = pager.pageData;
                String eventsJson = (eventsJsonPageData == null || eventsJsonPageData.getParamData() == null) ? null : eventsJsonPageData.getParamData().optString("pageCloseEvent");
                // Only a non-empty pageCloseEvent string is parsed into an array.
                if (eventsJson != null && (eventsJson.length() == 0 ? 1 : 0) == 0) {
                    closeEvents = new JsonArray(eventsJson);
                }
            }
            // An absent or empty event array leaves the key out of the params entirely; otherwise
            // the array is sent as JSON text.
            if (closeEvents != null && closeEvents.length() > 0) {
                params.put("pageCloseEvent", (Object) closeEvents.toString());
            }
            BridgeModuleProvider.instance.getBridgeModule().callAsync("closePage", params, null);
        }
    }

    public final void showToast(String content, int duration) {
        if (content == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        JSONObject params = new JSONObject();
        params.values.put("toastContent", content);
        // The duration is passed through as given, with no range check.
        params.values.put("toastDuration", duration);
        BridgeModuleProvider.instance.getBridgeModule().callAsync("toast", params, null);
    }

    /**
     * Opens a page through the host's router; the current page's picVer (or "") goes along in the
     * params.
     */
    public final void openPage(String pageName, JSONObject params) {
        PagerBase current = PagerManager.getPager(PagerManager.getCurrentPagerId());
        // picVer is added only when both the current page data and params exist; null params reach
        // the router unchanged.
        if (current.pageData != null && params != null) {
            params.put("picVer", current.pageData.getParamData().optString("picVer"));
        }
        ((RouterModule) current.getModule("KRRouterModule")).openPage(pageName, params);
    }

    public final String getPageInstanceId(PagerBase pager) {
        if (pager == null) {
            Intrinsics.checkNotNullParameter(null, "pager");
            throw null;
        }
        // Returns an empty string rather than null when page data or its parameters are missing,
        // so callers can put the result straight into params.
        if (pager.pageData == null) {
            return "";
        }
        return pager.pageData.getParamData() == null ? "" : pager.pageData.getParamData().optString("pageInstanceId");
    }
}
