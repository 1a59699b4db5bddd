/*
 * Handles closing a page. closePage casts the pager to t and reads two flags on its r_2 object.
 * Flag f gates a call to the router module, and flag g gates the native notification. The
 * notification carries the page instance id, the page name, the close callback from the page
 * params, and pageCloseEvent only when that param parses to a non-empty array.
 */
package app.bridge;

import app.info.BridgeModuleProvider;

import a.a.b.a.g.r;
import a.a.b.a.i.t;

/**
 * 页面关闭路由
 *
 * 包含两个职责：
 * 1. 按页面配置调用路由模块的 r.b()
 * 2. 通过 bridgeModule 通知原生层执行页面关闭逻辑
 */
public final class PageCloseRouter extends a.a.b.a.a.h {

    public static final PageCloseRouter INSTANCE = new PageCloseRouter();

    /**
     * 页面关闭时调用
     *
     * @param pager a.a.b.a.i.b_2 实例
     */
    public final void closePage(a.a.b.a.i.b_2 pager) {
        // A pager that is not a t makes this cast throw ClassCastException.
        t pagerImpl = (t) pager;

        // 通知路由模块处理页面栈
        if (pagerImpl.r_2.f) {
            r router =
                    (r) ((t)a.a.b.a.f.b_2.d
                            .c(a.a.b.a.f.a_2.c.a()))
                            .b("KRRouterModule");
            router.b();
        }

        // 通知原生层页面关闭
        if (!pagerImpl.r_2.g) {
            // When g is false, only the router step above has run and native is not told.
            return;
        }

        a.a.b.a.h.b.a.c data = new a.a.b.a.h.b.a.c();

        data.a("pageInstanceId", (Object) getPageInstanceId(pager));
        data.a("pageName", (Object) pagerImpl.s);

        // Without page params, closePageCallback is sent as an empty string rather than left out.
        data.a("closePageCallback", pagerImpl.r_2 != null && pagerImpl.r_2.c() != null ? (Object) pagerImpl.r_2.c().f("closePageCallback") : "");

        // 页面参数中的 pageCloseEvent 非空时解析为数组
        a.a.b.a.i.g pageData;
        a.a.b.a.h.b.a.c pageParams;
        String pageCloseEvent;
        a.a.b.a.h.b.a.a_2 arr1;
        if (pagerImpl.r_2 != null && pagerImpl.r_2.c() != null
                && (pageData = pagerImpl.r_2) != null
                && (pageParams = pageData.c()) != null
                && (pageCloseEvent = pageParams.f("pageCloseEvent")) != null
                && pageCloseEvent.length() != 0) {
            // Runs only when pageCloseEvent is present and non-empty; otherwise arr1 stays null.
            arr1 = new a.a.b.a.h.b.a.a_2(pageCloseEvent);
        } else {
            arr1 = null;
        }
        // An event string such as "[]" parses to size 0, so no pageCloseEvent key is added.
        if (arr1 != null && arr1.a_4.size() > 0) {
            data.a("pageCloseEvent", (Object) arr1.toString());
        }

        BridgeModuleProvider.INSTANCE
                .getBridgeModule()
                .a("closePage",
                        data,
                        null);
    }

    /**
     * 获取页面实例ID
     *
     * @param pager a.a.b.a.i.b_2 实例
     * @return 页面实例ID
     */
    public final String getPageInstanceId(a.a.b.a.i.b_2 pager) {
        String pageInstanceId = "";

        t pagerImpl = (t)pager;
        // Pages without r_2 or params yield an empty id rather than failing.
        if (pagerImpl.r_2 == null || pagerImpl.r_2.c() == null) {
            return pageInstanceId;
        }

        pageInstanceId = pagerImpl.r_2.c().f("pageInstanceId");

        return pageInstanceId;
    }
}
