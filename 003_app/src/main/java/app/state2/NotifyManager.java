/*
 * Registers and removes event listeners through the module that getNotifyModule looks up as
 * "KRNotifyModule". addNotify increments the module's c field to make a new id and sends an
 * addNotify call with that id, the event name and the cross-process flag. It then stores the
 * returned callback reference against the id in the module's b map. removeNotify recovers the id
 * from the reference, sends removeNotify and drops the reference, so callers must keep the
 * reference that addNotify returned.
 */
package app.state2;

import l.b.a.a.i.b.a.c;
import l.b.a.a.j.t;
import m.p.c.h;

public final class NotifyManager extends l.b.a.a.a.h {
    public static final NotifyManager instance = new NotifyManager();
    public final l.b.a.a.h.m_2 getNotifyModule() {
        return (l.b.a.a.h.m_2) ((t) l.b.a.a.g.b.d_2.c(l.b.a.a.g.a.c.a())).b("KRNotifyModule");
    }

    /**
     * The module is fetched before the null checks on eventName and cb, and a null eventName or cb
     * ends in an exception.
     */
    public final String addNotify(String eventName, boolean crossProcess, m.p.b.b<? super c, m.m_2> cb) {
        l.b.a.a.h.m_2 notifyModule = getNotifyModule();
        if (eventName == null) {
            h.a("eventName");
            throw null;
        }
        if (cb == null) {
            h.a("cb");
            throw null;
        }
        // The increment comes first, so a field value of 0 yields the id "1".
        notifyModule.c++;
        String id = String.valueOf(notifyModule.c);
        c params = new c();
        params.a("id", (Object) id);
        params.a_3.put("eventName", eventName);
        params.a_3.put("crossProcess", crossProcess);
        String callbackRef = l.b.a.a.h.h.a(notifyModule, true, "addNotify", params.toString(), cb, false, 16, null).a;
        if (callbackRef == null) {
            h.a();
            throw null;
        }
        // Storing reference to id is what lets removeNotify work from the reference alone.
        notifyModule.b.put(callbackRef, id);
        return callbackRef;
    }

    public final void removeNotify(String eventName, String callbackRef) {
        l.b.a.a.h.m_2 notifyModule = getNotifyModule();
        if (eventName == null) {
            h.a("eventName");
            throw null;
        }
        if (callbackRef == null) {
            h.a("callbackRef");
            throw null;
        }
        // An unknown or already removed reference yields an empty id, but removeNotify is still
        // sent.
        String remove = notifyModule.b.remove(callbackRef);
        if (remove == null) {
            remove = "";
        }
        c params = new c();
        params.a_3.put("id", remove);
        params.a_3.put("eventName", eventName);
        l.b.a.a.h.h.a(notifyModule, false, "removeNotify", params.toString(), null, false, 24, null);
        l.b.a.a.e.a.c.a(notifyModule.a_3, callbackRef);
    }
}
