/*
 * Closes a page on behalf of the native host. closePage acts on two separate conditions of the
 * page's s object: one triggers the router module, and the other sends a closePage message built
 * from the page's stored parameters, with getPageInstanceId supplying the instance id. A missing
 * instance id or callback becomes an empty string, and a missing or empty close event is left out.
 */
package app.bridge.empty;

import a.a.a.a.a.h;
import a.a.a.a.h.r;
import a.a.a.a.j.t;
import app.info2.NativeChannel;

import kotlin.jvm.internal.Intrinsics;

public final class PageManager extends h {
   public static final PageManager instance = new PageManager();

   public final void closePage(a.a.a.a.j.b_2 pager) {
      if (pager == null) {
         Intrinsics.throwParameterIsNullException("pager");
         throw null;
      }
      t page = (t) pager;
      // Both checks run, so a single call can trigger the router call and send the closePage
      // message.
      if (page.s.f) {
         ((r) ((t) a.a.a.a.g.b_2.d.c(a.a.a.a.g.a_2.c.a())).b("KRRouterModule")).b();
      }
      if (page.s.g) {
         a.a.a.a.i.b.a.c params = new a.a.a.a.i.b.a.c();
         params.a("pageInstanceId", (Object) getPageInstanceId(pager));
         params.a("pageName", (Object) page.t_2);
         a.a.a.a.j.g pageData = page.s;
         params.a("closePageCallback", pageData != null && pageData.c() != null ? (Object) page.s.c().f("closePageCallback") : "");
         a.a.a.a.j.g firstData = page.s;
         a.a.a.a.j.g secondData;
         a.a.a.a.i.b.a.c pageParams;
         String closeEventText;
         a.a.a.a.i.b.a.a_2 closeEvents;
         // The event text is parsed only when it is present and non-empty, and an array with no
         // items is not sent.
         if (firstData != null && firstData.c() != null && (secondData = page.s) != null && (pageParams = secondData.c()) != null
               && (closeEventText = pageParams.f("pageCloseEvent")) != null && closeEventText.length() != 0) {
            closeEvents = new a.a.a.a.i.b.a.a_2(closeEventText);
         } else {
            closeEvents = null;
         }
         if (closeEvents != null && closeEvents.a_4.size() > 0) {
            params.a("pageCloseEvent", (Object) closeEvents.toString());
         }
         NativeChannel.instance.getChannel().a("closePage", params, null);
      }
   }

   /**
    * Returns an empty string when s is null or its c() result is null.
    */
   public final String getPageInstanceId(a.a.a.a.j.b_2 pager) {
      if (pager == null) {
         Intrinsics.throwParameterIsNullException("pager");
         throw null;
      }
      t page = (t) pager;
      a.a.a.a.j.g pageData = page.s;
      if (pageData == null) {
         return "";
      }
      if (pageData.c() == null) {
         return "";
      }
      return page.s.c().f("pageInstanceId");
   }
}
