package app.jalderel.report;

import app.flex.base.BaseObject;
import app.flex.manager.ViewLookup;
import app.flex.manager.context.PagerContext;
import app.flex.pager.NativeView;
import app.flex.pager.PageData;
import app.flex.pager.ViewManager;
import app.flex.util.RouterModule;
import app.json.value.JsonArray;
import app.json.value.ParamMap;
import app.jalderel.bridge2.BridgeModules;

public final class PageBridge extends BaseObject {
    public static final PageBridge INSTANCE = new PageBridge();

    public final String getPageInstanceId(NativeView pager) {
        if (pager == null) {
            e.p.c.h.a("pager");
            throw null;
        }
        // The pager must be a ViewManager; any other NativeView throws ClassCastException.
        ViewManager viewManager = (ViewManager)pager;
        PageData pageData = viewManager.pageData;
        // A missing page data or params map gives an empty id instead of failing.
        if (pageData == null) {
            return "";
        }
        if (pageData.getParams() == null) {
            return "";
        }
        return viewManager.pageData.getParams().getString("pageInstanceId");
    }

    public final void closePage(NativeView pager) {
        if (pager == null) {
            e.p.c.h.a("pager");
            throw null;
        }
        ViewManager viewManager = (ViewManager)pager;
        // Page data is read here without a null check, unlike in getPageInstanceId. The router
        // close and the native notification are separate flags, so either, both or neither can
        // happen.
        if (viewManager.pageData.closeByRouter) {
            RouterModule router = (RouterModule)((ViewManager)ViewLookup.INSTANCE.find(PagerContext.currentPagerId())).getModule("KRRouterModule");
            router.closePage();
        }
        if (viewManager.pageData.notifyNativeClose) {
            ParamMap params =new ParamMap();
            params.put("pageInstanceId",getPageInstanceId(pager));
            params.put("pageName",viewManager.pageName);
            String closeEvent;
            JsonArray jsonArray;
            // The callback falls back to "" when there are no params.
            params.put("closePageCallback",(viewManager.pageData == null || viewManager.pageData.getParams() == null ) ? "" :
                    (Object) viewManager.pageData.getParams().getString("closePageCallback"));
            // The close event is only parsed when it is present and non-empty, and it is only
            // forwarded when the parsed array has at least one element.
            if(viewManager.pageData != null && viewManager.pageData.getParams() != null
                    && (closeEvent = viewManager.pageData.getParams().getString("pageCloseEvent")) != null
                    && closeEvent.length() != 0){
                jsonArray = new JsonArray(closeEvent);
            }else{
                jsonArray = null;
            }
            if (jsonArray != null && jsonArray.size() > 0) {
                params.put("pageCloseEvent",jsonArray.toString());
            }
            BridgeModules.instance.getKeyCodeModule().call("closePage",params,null);
        }
    }

    public final void showToast(String message, int delay) {
        if (message != null) {
            ParamMap args =new ParamMap();
            args.map.put("toastContent",message);
            // The delay is passed through unchanged as the toast duration.
            args.map.put("toastDuration",delay);
            BridgeModules.instance.getKeyCodeModule().call("toast",args,null);
        }
        else {
            e.p.c.h.a("content");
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
