package app.jalderel.bridge3;

import app.model.BridgeModuleHolder;
import s.b.a.a.h.r;
import s.b.a.a.j.t_2;

public final class PageNavigator extends s.b.a.a.a.h {
    public static final PageNavigator instance = new PageNavigator();

    /**
     * Router close and the native closePage notice are controlled by two separate page flags, so
     * either, both or neither may run.
     */
    public final void closePage(s.b.a.a.j.b pager) {
        if (pager == null) {
            t.p.c.j.a("pager");
            throw null;
        }
        t_2 pagerImpl = (t_2) pager;
        if (pagerImpl.t_3.f) {
            ((r) ((t_2) s.b.a.a.g.b.d.c(s.b.a.a.g.a.c.a())).b("KRRouterModule")).b();
        }
        if (pagerImpl.t_3.g) {
            s.b.a.a.i.b.a.a closeEvents = null;
            s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
            params.a("pageInstanceId", (Object) getPageInstanceId(pager));
            params.a("pageName", (Object) pagerImpl.u);
            s.b.a.a.j.g pageData = pagerImpl.t_3;
            String str = "";
            // When the page has no parameters the callback is sent as an empty string, so the key
            // is always present.
            params.a("closePageCallback", (pageData == null || pageData.c() == null) ? (Object) str : pagerImpl.t_3.c().h("closePageCallback"));
            s.b.a.a.j.g pageData2 = pagerImpl.t_3;
            if (pageData2 != null && pageData2.c() != null) {
                s.b.a.a.j.g pageData3 = pagerImpl.t_3;
                String eventsJson = (pageData3 == null || pageData3.c() == null) ? null : pageData3.c().h("pageCloseEvent");
                // Close events are parsed only from a non-empty string, and they are attached only
                // when the array holds at least one entry.
                if (eventsJson != null && (eventsJson.length() == 0 ? 1 : 0) == 0) {
                    closeEvents = new s.b.a.a.i.b.a.a(eventsJson);
                }
            }
            if (closeEvents != null && closeEvents.a() > 0) {
                params.a("pageCloseEvent", (Object) closeEvents.toString());
            }
            BridgeModuleHolder.instance.getBridgeModule().a("closePage", params, null);
        }
    }

    public final void showToast(String str, int i) {
        if (str == null) {
            t.p.c.j.a("content");
            throw null;
        }
        s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
        params.a_3.put("toastContent", str);
        params.a_3.put("toastDuration", i);
        BridgeModuleHolder.instance.getBridgeModule().a("toast", params, null);
    }

    /**
     * Returns an empty string when the page data or its parameters are missing.
     */
    public final String getPageInstanceId(s.b.a.a.j.b pager) {
        if (pager == null) {
            t.p.c.j.a("pager");
            throw null;
        }
        t_2 pagerImpl = (t_2) pager;
        String str = "";
        if (pagerImpl.t_3 == null) {
            return str;
        }
        return pagerImpl.t_3.c() == null ? str : pagerImpl.t_3.c().h("pageInstanceId");
    }
}
