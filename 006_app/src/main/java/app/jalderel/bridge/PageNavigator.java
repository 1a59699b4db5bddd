/*
 * Singleton for page-level actions that talk to the native side. getPageInstanceId reads the
 * instance id from a page's parameters. closePage may call the router module, and may also send a
 * "closePage" native message built from those same parameters. showToast forwards the text and
 * duration to the native "toast" method.
 */
package app.jalderel.bridge;

import app.list.BridgeModuleProvider;
import app.flex.util.r;
import d.b.a.a.j.t;

public final class PageNavigator extends d.b.a.a.a.h {
    public static final PageNavigator INSTANCE = new PageNavigator();

    /**
     * The pager is cast to the page type. Missing page data or missing parameters give an empty
     * string instead of null.
     */
    public final String getPageInstanceId(d.b.a.a.j.b pager) {
        if (pager == null) {
            e.p.c.h.a("pager");
            throw null;
        }
        t page = (t) pager;
        if (page.t_2 == null) {
            return "";
        } else {
            if (page.t_2.c() == null) {
                return "";
            }
            return page.t_2.c().f("pageInstanceId");
        }
    }

    public final void closePage(d.b.a.a.j.b pager) {
        if (pager == null) {
            e.p.c.h.a("pager");
            throw null;
        }
        t page = (t) pager;
        // The two flags on the page data act independently: one triggers the router module call,
        // the other the native close message. Both, either or neither may happen.
        if (page.t_2.f) {
            ((r) ((t) d.b.a.a.g.b.d_3.c(d.b.a.a.g.a.c.a())).b("KRRouterModule")).b();
        }
        if (page.t_2.g) {
            d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
            paramMap.a("pageInstanceId", (Object) getPageInstanceId(pager));
            paramMap.a("pageName", (Object) page.u);
            d.b.a.a.j.g pageData = page.t_2;
            String str = "";
            // With no page data or no parameters, the callback field is sent as an empty string.
            paramMap.a("closePageCallback", pageData == null || pageData.c() == null ? str : (Object) page.t_2.c().f("closePageCallback"));
            d.b.a.a.i.b.a.a jsonArray = null;
            d.b.a.a.j.g pageData2 = page.t_2;
            if (!(pageData2 == null || pageData2.c() == null)) {
                d.b.a.a.j.g pageData3 = page.t_2;
                if (pageData3 != null) {
                    d.b.a.a.i.b.a.c pageParams = pageData3.c();
                    if (pageParams != null) {
                        str = pageParams.f("pageCloseEvent");
                    }
                    // Only non-empty text is parsed into an array. The key is sent only when that
                    // array has at least one element; otherwise pageCloseEvent is left out.
                    if (!(str == null || str.length() == 0)) {
                        jsonArray = new d.b.a.a.i.b.a.a(str);
                    }
                }
            }
            if (jsonArray != null && jsonArray.a_3.size() > 0) {
                paramMap.a("pageCloseEvent", (Object) jsonArray.toString());
            }
            BridgeModuleProvider.instance.getBridgeModule().callNativeMethod("closePage", paramMap, null);
        }
    }

    public final void showToast(String str, int i) {
        if (str != null) {
            d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
            paramMap.a_3.put("toastContent", str);
            paramMap.a_3.put("toastDuration", Integer.valueOf(i));
            BridgeModuleProvider.instance.getBridgeModule().callNativeMethod("toast", paramMap, null);
            return;
        }
        e.p.c.h.a("content");
        throw null;
    }
}
