package app.list;

public abstract class NotifyComponent extends BasePager {
    public String eventCallbackRef;

    public abstract void onServerNotify(d.b.a.a.i.b.a.c paramMap);

    /**
     * Forwards server notifications to onServerNotify; null payloads are skipped silently.
     */
    final class ServerNotifyCallback extends e.p.c.i implements e.p.b.b {
        @Override
        public Object a(Object obj) {
            d.b.a.a.i.b.a.c paramMap = (d.b.a.a.i.b.a.c) obj;
            if (paramMap != null) {
                NotifyComponent.this.onServerNotify(paramMap);
            }
            return e.m.a;
        }

        ServerNotifyCallback() {
            super(1);
        }
    }

    @Override
    public void E() {
        super.E();
        // The reference is kept because L needs it to unregister the same listener.
        this.eventCallbackRef = NotifyRegistry.instance.addListener("serverNotify", false, new ServerNotifyCallback());
    }

    @Override
    public void L() {
        super.L();
        NotifyRegistry notifyRegister = NotifyRegistry.instance;
        String str = this.eventCallbackRef;
        if (str != null) {
            // L requires E to have run first; otherwise eventCallbackRef is null and this throws.
            notifyRegister.removeListener("serverNotify", str);
        } else {
            e.p.c.h.b("eventCallbackRef");
            throw null;
        }
    }
}
