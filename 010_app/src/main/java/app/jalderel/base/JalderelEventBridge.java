/*
 * Registers and removes event notifications through the notify module. addNotify takes a fresh id
 * from the module's counter and sends an addNotify call with the id, event name and cross-process
 * flag. It then records the returned callback reference against that id in the module's map.
 * getQueryParam takes the id back out of that map by callback reference, sends removeNotify, and
 * then hands the reference to a cleanup step. The reference returned by addNotify is therefore the
 * handle that getQueryParam needs to undo the registration.
 */
package app.jalderel.base;

import a.b.a.a.i.t;

public final class JalderelEventBridge extends a.b.a.a.a.h {

    public static final JalderelEventBridge instance = new JalderelEventBridge();

    /**
     * Looks up the notify module of the current page.
     */
    public final a.b.a.a.g.m getModule() {
        // The module is looked up again on every call rather than kept.
        return (a.b.a.a.g.m) ((t) a.b.a.a.f.b_2.d.c(a.b.a.a.f.a_2.c.a())).b("KRNotifyModule");
    }

    public final String addNotify(String eventName, boolean crossProcess, b.p.b.b_2<? super a.b.a.a.h.b.a.c, b.m> cb) {
        a.b.a.a.g.m module = getModule();
        if (eventName == null) {
            b.p.c.h.a("eventName");
            throw null;
        }
        if (cb == null) {
            b.p.c.h.a("cb");
            throw null;
        }
        // The counter is incremented before use, so a counter of 4 produces id "5".
        module.c++;
        String id = String.valueOf(module.c);
        a.b.a.a.h.b.a.c json = new a.b.a.a.h.b.a.c();
        json.a("id", (Object) id);
        json.a_4.put("eventName", eventName);
        json.a("crossProcess", crossProcess);
        // The returned reference becomes the map key that getQueryParam later uses to find this
        // id.
        String callbackRef = a.b.a.a.g.h.a(module, true, "addNotify", json.toString(), cb, false, 16, null).a;
        if (callbackRef == null) {
            b.p.c.h.a();
            throw null;
        }
        module.b_3.put(callbackRef, id);
        return callbackRef;
    }

    public final void getQueryParam(String eventName, String callbackRef) {
        a.b.a.a.g.m notifyModule = getModule();
        if (eventName == null) {
            b.p.c.h.a("eventName");
            throw null;
        }
        if (callbackRef == null) {
            b.p.c.h.a("callbackRef");
            throw null;
        }
        // Removing the entry means a repeated call with the same reference finds nothing and sends
        // an empty id.
        String id = notifyModule.b_3.remove(callbackRef);
        a.b.a.a.h.b.a.c json = new a.b.a.a.h.b.a.c();
        if (id == null) {
            id = "";
        }
        json.a_4.put("id", id);
        json.a_4.put("eventName", eventName);
        a.b.a.a.g.h.a(notifyModule, false, "removeNotify", json.toString(), null, false, 24, null);
        a.b.a.a.d.a_2.c.a(notifyModule.a_4, callbackRef);
    }

}
