package app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class BaseEventPager<A extends s.b.a.a.a.n, E extends s.b.a.a.a.o> extends s.b.a.a.a.p<A, E> {
    @Override
    public void K() {
        // Clearing first keeps a repeated K from registering the same event names twice.
        this.eventNames.clear();
        ArrayList arrayList = new ArrayList();
        // The source list is always empty here, so eventNames stays empty and the loop below
        // registers nothing.
        if (!arrayList.isEmpty()) {
            this.eventNames.addAll(arrayList);
        }
        ArrayList<String> names = this.eventNames;
        if (names != null) {
            Iterator it = names.iterator();
            while (it.hasNext()) {
                String eventName = (String) it.next();
                HashMap<String, String> hashMap = this.eventCallbacks;
                ServerNotifier notifier = ServerNotifier.instance;
                Intrinsics.a((Object) eventName, "eventName");
                // Keeps each event's notify reference under its name so L can remove exactly that
                // registration.
                hashMap.put(eventName, notifier.addNotify(eventName, false, new EventNameCallback(eventName, this)));
            }
        }
        // eventCallbackRef must be set here before L runs, or L throws on the null reference.
        this.eventCallbackRef = ServerNotifier.addNotifyDefault(ServerNotifier.instance, false, new ServerNotifyCallback(), 1);
    }

    @Override
    public void L() {
        Map<String, String> map = this.eventCallbacks;
        if (map != null) {
            for (Map.Entry entry : map.entrySet()) {
                if (entry != null) {
                    CharSequence charSequence = (String) entry.getKey();
                    // Entries with a blank name or no reference are skipped rather than passed to
                    // removeNotify.
                    if (!t.u.e.b(charSequence) && entry.getValue() != null) {
                        ServerNotifier.instance.removeNotify((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
        }
        ArrayList<String> names = this.eventNames;
        if (names != null) {
            names.clear();
        }
        ServerNotifier serverNotifier = ServerNotifier.instance;
        String callbackRef = this.eventCallbackRef;
        if (callbackRef != null) {
            // Unregisters the server notify listener added in K; L called without a prior K
            // throws.
            serverNotifier.unregisterNotify("serverNotify", callbackRef);
        } else {
            Intrinsics.b("eventCallbackRef");
            throw null;
        }
    }

    public abstract void handleEvent(s.b.a.a.i.b.a.c data);

    /**
     * Only enforces a non-null name; subclasses may add handling.
     */
    public void validateEventName(String eventName) {
        if (eventName == null) {
            Intrinsics.a("eventName");
            throw null;
        }
    }

    public HashMap<String, String> eventCallbacks = new HashMap<>();
    public String eventCallbackRef;
    public final ArrayList<String> eventNames = new ArrayList<>();

    /**
     * Forwards each non-null server notify payload to handleEvent; null payloads are dropped.
     */
    public final class ServerNotifyCallback extends Lambda implements Function1 {
        public ServerNotifyCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            s.b.a.a.i.b.a.c data = (s.b.a.a.i.b.a.c) obj;
            if (data != null) {
                BaseEventPager.this.handleEvent(data);
            }
            return Unit.INSTANCE;
        }
    }
}
