/*
 * Shared holder for the last UI info object passed to setUiInfo. It is reached through
 * getInstance, which casts what the static instance holder, built with UiInfoInitializer, yields.
 * Each write replaces the stored object, and only a fixed debug line is logged.
 */
package app.list;

import app.jalderel.bridge.JalderelNativeBridge;
import app.jalderel.bridge.LogLevel;
import d.b.a.a.a.i;
import app.json.value.c;
import e.p.c.r;

public final class UiInfoStore {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public static final e.s.h[] $$delegatedProperties;

        static {
            e.s.h[] properties = new e.s.h[1];
            e.p.c.o reference = new e.p.c.o(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
            r.a.a(reference);
            properties[0] = reference;
            $$delegatedProperties = properties;
        }

        public Companion() {
        }

        public final UiInfoStore getInstance() {
            e.c lazy = UiInfoStore.instance;
            e.s.h property = $$delegatedProperties[0];
            return (UiInfoStore) lazy.a();
        }

        public Companion(e.p.c.e_2 marker) {
            this();
        }
    }

    public static final e.c instance = i.a(e.e_2.SYNCHRONIZED, UiInfoInitializer.INSTANCE);
    /**
     * Null until setUiInfo is first called; it holds the caller's object itself, not a parsed
     * copy.
     */
    public c uiInfo;

    public final void setUiInfo(c paramMap) {
        if (paramMap != null) {
            this.uiInfo = paramMap;
            JalderelNativeBridge.Companion.log("UIInfo", LogLevel.DEBUG, "update ui info");
            return;
        }
        // A null argument throws and keeps the previous value.
        e.p.c.h.a("data");
        throw null;
    }

    public UiInfoStore() {
    }

    public UiInfoStore(e.p.c.e_2 marker) {
        this();
    }
}
