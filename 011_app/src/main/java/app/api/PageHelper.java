package app.api;

import app.base.bridge.BridgeModuleProvider;
import app.core.base.BaseObject;
import app.core.context.PagerContext;
import app.core.manager.PagerManager;
import app.core.module.RouterModule;
import app.core.pager.IPager;
import app.core.pager.PageData;
import app.core.pager.Pager;
import app.json.array.JSONArray2;
import app.json.array.JSONObject2;
import h.p.c.i;

public final class PageHelper extends BaseObject {
    public static final PageHelper INSTANCE = new PageHelper();

    public final void closePage(IPager pager) {
        boolean isEmpty;
        if (pager != null) {
            Pager pagerImpl = (Pager) pager;
            // The two flags are checked independently. When both are set, the router close and the
            // native close both run.
            if (pagerImpl.pageData.closeByRouter) {
                ((RouterModule) ((Pager) PagerManager.getPager(PagerContext.getCurrentPagerId())).getModule("KRRouterModule")).closePage();
            }
            if (pagerImpl.pageData.closeByNative) {
                JSONArray2 closeEvents = null;
                JSONObject2 params = new JSONObject2();
                params.put("pageInstanceId", (Object) getPageInstanceId(pager));
                params.put("pageName", (Object) pagerImpl.pageName);
                // A missing pageData or params object gives an empty callback string rather than a
                // throw.
                params.put("closePageCallback", (Object) ((pagerImpl.pageData == null || pagerImpl.pageData.getParams() == null) ? "" : pagerImpl.pageData.getParams().getString("closePageCallback")));
                // The null checks make sure params exists before pageCloseEvent is read.
                if (!(pagerImpl.pageData == null || pagerImpl.pageData.getParams() == null || pagerImpl.pageData == null || pagerImpl.pageData.getParams() == null)) {
                    String closeEventText = pagerImpl.pageData.getParams().getString("pageCloseEvent");
                    if (closeEventText != null) {
                        if (closeEventText.length() == 0) {
                            isEmpty = true;
                        } else {
                            isEmpty = false;
                        }
                        if (!isEmpty) {
                            // Only non-empty text is parsed, and it must be a JSON array.
                            closeEvents = new JSONArray2(closeEventText);
                        }
                    }
                }
                // The key is omitted unless there is at least one close event.
                if (closeEvents != null && closeEvents.length() > 0) {
                    params.put("pageCloseEvent", (Object) closeEvents.toString());
                }
                BridgeModuleProvider.instance.getBridgeModule().invoke("closePage", params, null);
                return;
            }
            return;
        }
        i.a("pager");
        throw null;
    }

    public final String getPageInstanceId(IPager pager) {
        if (pager != null) {
            Pager pagerImpl = (Pager) pager;
            PageData pageData = pagerImpl.pageData;
            // The result is "" when pageData or its params are missing. The native close call
            // still receives that empty id.
            if (pageData == null) {
                return "";
            }
            if (pageData.getParams() == null) {
                return "";
            }
            return pagerImpl.pageData.getParams().getString("pageInstanceId");
        }
        i.a("pager");
        throw null;
    }

    // Falls back to a 2000 ms duration when bit 2 of the mask is set.
    public static void showToastDefault(PageHelper pageHelper, String content, int duration, int mask) {
        // For example, mask 3 forces 2000 whatever duration says, while mask 1 keeps the given
        // duration.
        pageHelper.showToast(content, (mask & 2) != 0 ? 2000 : duration);
    }

    public final void showToast(String content, int duration) {
        if (content != null) {
            JSONObject2 params = new JSONObject2();
            params.map.put("toastContent", content);
            // The duration is passed through unchanged, with no range check.
            params.map.put("toastDuration", duration);
            BridgeModuleProvider.instance.getBridgeModule().invoke("toast", params, null);
            return;
        }
        i.a("content");
        throw null;
    }
}
