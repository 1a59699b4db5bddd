/*
 * Registers and removes listeners for server-pushed notifications through the module fetched under
 * the name KRNotifyModule. registerNotify takes an id from a counter on that module and sends
 * addNotify with the id, the event name and the cross-process flag. It then records the returned
 * callback reference against that id. unregisterNotify finds the id through that reference, sends
 * removeNotify and drops the callback. Callers must keep the reference from registration in order
 * to unregister later.
 */
package app.model;

import s.b.a.a.j.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/* Server下发通知 */
public final class ServerNotifier extends s.b.a.a.a.h {
    public static final ServerNotifier instance = new ServerNotifier();

    /**
     * Default-argument bridge: when bit 1 of mask is set, crossProcess is forced to false. The
     * event name is always "serverNotify". For example, mask 1 with crossProcess true still
     * registers with false.
     */
    public static String addNotify(ServerNotifier notifier, boolean crossProcess, Function1 cb, int mask) {
        if ((mask & 1) != 0) {
            crossProcess = false;
        }
        if (cb != null) {
            return notifier.registerNotify("serverNotify", crossProcess, cb);
        }
        Intrinsics.checkNotNullParameter(null, "cb");
        throw null;
    }

    public final String registerNotify(String eventName, boolean crossProcess, Function1<? super s.b.a.a.i.b.a.c, Unit> cb) {
        s.b.a.a.h.m notifyModule = getNotifyModule();
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else if (cb != null) {
            // The counter is incremented before it is read, so each registration gets the next
            // counter value as its id.
            notifyModule.c++;
            String id = String.valueOf(notifyModule.c);
            s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
            params.a("id", (Object) id);
            params.a_3.put("eventName", eventName);
            params.a_3.put("crossProcess", crossProcess);
            String callbackRef = s.b.a.a.h.h.a(notifyModule, true, "addNotify", params.toString(), cb, false, 16, null).a;
            // The a field of the call result is used as the callback reference. If it is null,
            // throwNpe throws.
            if (callbackRef != null) {
                // This map entry lets unregisterNotify recover the id from the reference alone.
                notifyModule.b.put(callbackRef, id);
                return callbackRef;
            }
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkNotNullParameter(null, "cb");
            throw null;
        }
    }

    /**
     * Checks both arguments for null, then registers exactly as registerNotify does, for any event
     * name.
     */
    public final String addNotify(String eventName, boolean crossProcess, Function1<? super s.b.a.a.i.b.a.c, Unit> cb) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else if (cb != null) {
            return registerNotify(eventName, crossProcess, cb);
        } else {
            Intrinsics.checkNotNullParameter(null, "cb");
            throw null;
        }
    }

    public final void removeNotify(String eventName, String callbackRef) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else if (callbackRef != null) {
            unregisterNotify(eventName, callbackRef);
        } else {
            Intrinsics.checkNotNullParameter(null, "callbackRef");
            throw null;
        }
    }

    public final void unregisterNotify(String eventName, String callbackRef) {
        s.b.a.a.h.m notifyModule = getNotifyModule();
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else if (callbackRef != null) {
            // Because the entry is removed here, a second unregister with the same reference finds
            // no id and sends an empty one.
            String id = notifyModule.b.remove(callbackRef);
            s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
            if (id == null) {
                id = "";
            }
            params.a_3.put("id", id);
            params.a_3.put("eventName", eventName);
            // The removeNotify call goes out before the local callback entry is dropped.
            s.b.a.a.h.h.a(notifyModule, false, "removeNotify", params.toString(), null, false, 24, null);
            s.b.a.a.e.a.c.a(notifyModule.a_3, callbackRef);
        } else {
            Intrinsics.checkNotNullParameter(null, "callbackRef");
            throw null;
        }
    }

    public final s.b.a.a.h.m getNotifyModule() {
        return (s.b.a.a.h.m) ((t_2) s.b.a.a.g.b.d.c(s.b.a.a.g.a.c.a())).b("KRNotifyModule");
    }
}
