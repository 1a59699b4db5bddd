/*
 * Closes a page in two independent steps chosen by its state. If the state asks for it, the router
 * module is closed. A closePage message is sent to the native side when there is no state or the
 * state asks for it. The message carries the instance id, the page name, the callback and any
 * close events read from the state's close parameters. It also sends toast messages to the native
 * side.
 */
package app.http;

import app.bridge.registry.ContextHolder;
import app.bridge.registry.ModuleRegistry;
import app.bridge.storage.RouterModule;
import app.core.util2.ModuleBase;
import app.json.JsonArray;
import app.json.JsonObject;
import app.jalderel.list.BridgeModuleAccessor;
import app.jalderel.page.PageHost;
import app.jalderel.page.PagerBase;

public final class PageCloser extends ModuleBase {
    public static final PageCloser INSTANCE = new PageCloser();

    public final void closePage(PageHost pageHost) {
        PagerBase pagerBase = (PagerBase) pageHost;
        // This step and the one below are not exclusive, so a state with both flags set triggers
        // both closes.
        if (pagerBase.state != null && pagerBase.state.needsRouterClose) {
            ((RouterModule) ((PagerBase) ModuleRegistry.companion.getRegistry(ContextHolder.companion.getInstance())).getModule("KRRouterModule")).close();
        }
        // A page with no state still gets a closePage message, with an empty instance id and an
        // empty callback.
        if (pagerBase.state == null || pagerBase.state.needsPageClose) {
            JsonObject jobParam = new JsonObject();
            jobParam.put("pageInstanceId", (Object) getPageInstanceId(pageHost));
            jobParam.put("pageName", (Object) pagerBase.pageName);
            jobParam.put("closePageCallback", (pagerBase.state != null && pagerBase.state.getCloseParams() != null) ? (Object) pagerBase.state.getCloseParams().getString("closePageCallback") : "");
            JsonArray jArrPageCloseEvent = null;
            String strPageCloseEvent;
            // The event string is parsed as a JsonArray only when it is present and non-empty, and
            // malformed text fails inside that parse.
            if (pagerBase.state != null && pagerBase.state.getCloseParams() != null && (strPageCloseEvent = pagerBase.state.getCloseParams().getString("pageCloseEvent")) != null && strPageCloseEvent.length() != 0) {
                jArrPageCloseEvent = new JsonArray(strPageCloseEvent);
            }
            // An empty array is left out, so the key appears only when there is at least one
            // event.
            if (jArrPageCloseEvent != null && jArrPageCloseEvent.length() > 0) {
                jobParam.put("pageCloseEvent", (Object) jArrPageCloseEvent.toString());
            }
            BridgeModuleAccessor.INSTANCE.getBridgeModule().invokeVoid("closePage", jobParam, null);
        }
    }

    public final String getPageInstanceId(PageHost pageHost) {
        PagerBase pagerBase = (PagerBase) pageHost;
        if (pagerBase.state == null || pagerBase.state.getCloseParams() == null) {
            // An empty string stands in for the id when no close parameters exist, which matches
            // the empty callback used in closePage.
            return "";
        }
        return pagerBase.state.getCloseParams().getString("pageInstanceId");
    }

    // Bit 2 of the mask selects the default duration of 2000
    public static void showToast$default(PageCloser pageCloser, String content, int duration, int mask) {
        // Example: with mask 3, 3 & 2 is 2, so any passed duration becomes 2000; with mask 1 the
        // caller's duration is kept.
        if ((mask & 2) != 0) {
            duration = 2000;
        }
        pageCloser.showToast(content, duration);
    }

    public final void showToast(String content, int duration) {
        JsonObject jobParam = new JsonObject();
        jobParam.map.put("toastContent", content);
        jobParam.map.put("toastDuration", duration);
        BridgeModuleAccessor.INSTANCE.getBridgeModule().invokeVoid("toast", jobParam, null);
    }
}
