/*
 * Page-level helpers that talk to the router or to native code. closePage may close through the
 * router, through native, or both, as set by two flags on the page data. A native close sends the
 * page instance id, page key, callback name and an optional close-event array, all read from the
 * page's param data. showToast sends a toast asynchronously, and showToast$default is the
 * defaulted entry point that fills in the delay.
 */
package app.jalderel.report;

import app.layout3.PageConfig;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.RouterModule;
import com.tencent.kuikly.core.pager.PagerBase;
import app.json.model.JsonArray;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.jalderel.bridge2.BridgeModules;
import kotlin.jvm.internal.Intrinsics;

public final class PageBridge {
    public static final PageBridge INSTANCE = new PageBridge();

    /**
     * Returns "" when the page has no page data or no param data, so callers never get null from a
     * missing page.
     */
    public final String getPageInstanceId(PagerBase pager) {
        if (pager == null) {
            Intrinsics.checkNotNullParameter(null, "pager");
            throw null;
        }
        PageConfig pageData = pager.pageData;
        if (pageData == null) {
            return "";
        }
        if (pageData.getParamData() == null) {
            return "";
        }
        return pager.pageData.getParamData().optString("pageInstanceId");
    }

    public final void closePage(PagerBase pager) {
        if (pager == null) {
            Intrinsics.checkNotNullParameter(null, "pager");
            throw null;
        }
        // The two flags are checked independently, so a page with both set is closed by the router
        // and also reported to native.
        if (pager.pageData.closeByRouter) {
            RouterModule router = (RouterModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRRouterModule");
            router.closePage();
        }
        if (pager.pageData.closeByNative) {
            JSONObject params =new JSONObject();
            params.put("pageInstanceId",getPageInstanceId(pager));
            params.put("pageName",pager.pageData.pageKey);
            String closeEvent;
            JsonArray jsonArray;
            // An empty string is sent when there is no param data to read the callback from.
            params.put("closePageCallback",(pager.pageData == null || pager.pageData.getParamData() == null ) ? "" :
                    (Object) pager.pageData.getParamData().optString("closePageCallback"));
            // The close event string is parsed as a JSON array only when it is non-empty;
            // otherwise no array is built.
            if(pager.pageData != null && pager.pageData.getParamData() != null
                    && (closeEvent = pager.pageData.getParamData().optString("pageCloseEvent")) != null
                    && closeEvent.length() != 0){
                jsonArray = new JsonArray(closeEvent);
            }else{
                jsonArray = null;
            }
            // An empty array is left out entirely, so native sees pageCloseEvent only when it has
            // entries, sent as a string.
            if (jsonArray != null && jsonArray.length() > 0) {
                params.put("pageCloseEvent",jsonArray.toString());
            }
            BridgeModules.instance.getKeyCodeModule().callAsync("closePage",params,null);
        }
    }

    /**
     * The message must be non-null; the delay is passed through as the toast duration.
     */
    public final void showToast(String message, int delay) {
        if (message != null) {
            JSONObject args =new JSONObject();
            args.values.put("toastContent",message);
            args.values.put("toastDuration",delay);
            BridgeModules.instance.getKeyCodeModule().callAsync("toast",args,null);
        }
        else {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
    }

    // Default-argument entry point: bit 2 of the mask means no delay was given, so 2000 is used.
    public static void showToast$default(PageBridge bridge, String content, int delay, int mask) {
        if ((mask & 2) != 0) {
            delay = 2000;
        }

        bridge.showToast(content, delay);
    }
}
