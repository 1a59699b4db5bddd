/*
 * Base for components that react to server pushes while they are started. onStart registers for
 * the "serverNotify" event and keeps the returned reference, and onStop uses that reference to
 * unregister. Subclasses implement onServerNotify, which receives each non-null payload.
 */
package app.state2;

import l.b.a.a.i.b.a.c;
import m.p.c.h;

public abstract class ServerNotifyBase extends ProtoWriter2 {
    public String eventCallbackRef;

    @Override
    public void onStart() {
        super.onStart();
        NotifyManager notifyManager = NotifyManager.instance;
        eventCallbackRef = notifyManager.addNotify("serverNotify", false, new ServerNotifyCallback());
    }

    @Override
    public void onStop() {
        super.onStop();
        NotifyManager notifyManager = NotifyManager.instance;
        String str = this.eventCallbackRef;
        // Calling onStop without a prior onStart leaves the reference null and ends in an
        // exception instead of unregistering.
        if (str != null) {
            notifyManager.removeNotify("serverNotify", str);
        } else {
            h.b("eventCallbackRef");
            throw null;
        }
    }

    private final class ServerNotifyCallback extends m.p.c.i implements m.p.b.b {
        ServerNotifyCallback() {
            super(1);
        }

        @Override
        public Object a(Object obj) {
            c data = (c) obj;
            // Null payloads are dropped without notice.
            if (data != null) {
                ServerNotifyBase.this.onServerNotify(data);
            }
            return m.m_2.a;
        }
    }

    public abstract void onServerNotify(c data);
}
