/*
 * Registers and removes event listeners through the module found as KRNotifyModule. addListener
 * takes the next number from the module's counter as its id. It sends eventName, id and
 * crossProcess with the callback as an addNotify call, and records the returned reference against
 * that id. removeListener drops that record and sends removeNotify with the recorded id.
 */
package app.list;

public final class NotifyRegistry extends d.b.a.a.a.h {
    public static final NotifyRegistry instance = new NotifyRegistry();

    public final String addListener(String eventName, boolean crossProcess, e.p.b.b<? super d.b.a.a.i.b.a.c, e.m> cb) {
        d.b.a.a.h.m notifyModule = getNotifyModule();
        if (eventName != null) {
            if (cb != null) {
                // Ids rise from the counter's current value; for example, starting from 0, the
                // first two calls get 1 and 2. A null argument throws before the counter moves.
                notifyModule.c++;
                String id = String.valueOf(notifyModule.c);
                d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
                paramMap.a("id", (Object) id);
                paramMap.a_3.put("eventName", eventName);
                paramMap.a("crossProcess", crossProcess);
                String callbackRef = d.b.a.a.h.h.a(notifyModule, true, "addNotify", paramMap.toString(), cb, false, 16, null).a;
                // A null reference throws after addNotify was already sent and the id was used up.
                if (callbackRef != null) {
                    notifyModule.b.put(callbackRef, id);
                    return callbackRef;
                }
                e.p.c.h.a();
                throw null;
            }
            e.p.c.h.a("cb");
            throw null;
        }
        e.p.c.h.a("eventName");
        throw null;
    }

    public final d.b.a.a.h.m getNotifyModule() {
        return (d.b.a.a.h.m) ((d.b.a.a.j.t) d.b.a.a.g.b.d_3.c(d.b.a.a.g.a.c.a())).b("KRNotifyModule");
    }

    public final void removeListener(String eventName, String callbackRef) {
        d.b.a.a.h.m notifyModule = getNotifyModule();
        if (eventName != null) {
            if (callbackRef != null) {
                String id = notifyModule.b.remove(callbackRef);
                d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
                // An unknown or already removed reference sends an empty id.
                if (id == null) {
                    id = "";
                }
                paramMap.a_3.put("id", id);
                paramMap.a_3.put("eventName", eventName);
                d.b.a.a.h.h.a(notifyModule, false, "removeNotify", paramMap.toString(), null, false, 24, null);
                d.b.a.a.e.a.c.a(notifyModule.a_3, callbackRef);
            } else {
                e.p.c.h.a("callbackRef");
                throw null;
            }
        } else {
            e.p.c.h.a("eventName");
            throw null;
        }
    }
}
