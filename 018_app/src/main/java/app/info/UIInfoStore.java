/*
 * Holds one lazily created store for UI info. setUiInfo replaces the stored object and logs each
 * update; the instance comes from the same synchronized lazy pattern as TicketsInfoStore.
 */
package app.info;

import app.bridge.JalderelBridge;
import app.bridge.LogLevel;

import b.p.c.r;

/**
 * UI信息存储
 */
public final class UIInfoStore {
    public static final Companion Companion = new Companion();
    /**
     * The instance is built once by UIInfoFactory on the first getInstance call.
     */
    public static final b.c instanceLazy = a.a.b.a.a.i.a(b.e.SYNCHRONIZED, UIInfoFactory.INSTANCE);
    /**
     * Null until setUiInfo is first called.
     */
    public a.a.b.a.h.b.a.c uiInfo;

    public void setUiInfo(a.a.b.a.h.b.a.c cVar) {
        // Any value, including null, replaces the previous one, and the update is logged each
        // time.
        this.uiInfo = cVar;
        JalderelBridge.INSTANCE.log("UIInfo", LogLevel.DEBUG, "update ui info");
    }

    public UIInfoStore(){    }

    public final static class Companion {

        public static final b.s.h[] $$delegatedProperties;

        static {
            b.s.h[] properties = new b.s.h[1];
            b.p.c.o reference = new b.p.c.o(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            r.a.a(reference);
            properties[0] = reference;
            $$delegatedProperties = properties;
        }

        public final UIInfoStore getInstance() {
            b.c lazy = instanceLazy;
            b.s.h property = $$delegatedProperties[0];
            return (UIInfoStore) lazy.a();
        }

        public Companion(){     }
    }

    public final static class UIInfoFactory extends b.p.c.i implements b.p.b.a_2 {
        public static final UIInfoFactory INSTANCE = new UIInfoFactory();

        @Override
        public UIInfoStore a() {
            return new UIInfoStore();
        }

        public UIInfoFactory(){ super(0);  }
    }
}
