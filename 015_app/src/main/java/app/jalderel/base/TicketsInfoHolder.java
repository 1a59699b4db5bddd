/*
 * Holds ticket data read from the native "ticketsInfo" string, parsed into a JsonObject and kept
 * in ticketsInfo, behind a shared instance reached through companion.getInstance(). getTicketsInfo
 * returns the cached object when one is set. Otherwise it fetches and parses the native string,
 * and it caches only a successful parse, so a failed or rejected read returns a fresh empty object
 * and the next call retries.
 */
package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.CommonUtilsKt;
import app.json.model.JsonException;
import app.json.model.JsonObject;
import b.r.c.s;

public final class TicketsInfoHolder {
    public static final Companion companion = new Companion(null);
    /**
     * Holder made by CommonUtilsKt.createLazy with the SYNCHRONIZED mode and
     * TicketsInfoInitializer as the factory.
     */
    public static final b.c instance = CommonUtilsKt.createLazy(b.e.SYNCHRONIZED, TicketsInfoInitializer.INSTANCE);
    /**
     * Null until the first successful parse, and never cleared in this class once set.
     */
    public JsonObject ticketsInfo;

    // Creates the shared instance on first access
    public static final class TicketsInfoInitializer extends b.r.c.i implements b.r.b.a_2 {
        public static final TicketsInfoInitializer INSTANCE = new TicketsInfoInitializer();

        @Override
        public Object a() {
            return new TicketsInfoHolder(null);
        }

        public TicketsInfoInitializer() {
            super(0);
        }
    }

    public TicketsInfoHolder() { }

    public TicketsInfoHolder(b.r.c.e eVar) {
        this();
    }

    public static final class Companion {
        public static final b.u.h[] $$delegatedProperties;

        static {
            b.u.h[] hVarArr = new b.u.h[1];
            b.r.c.n nVar = new b.r.c.n(s.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            s.a.a(nVar);
            hVarArr[0] = nVar;
            $$delegatedProperties = hVarArr;
        }

        public Companion() { }

        public Companion(b.r.c.e eVar) {
            this();
        }

        public final TicketsInfoHolder getInstance() {
            b.c instance = TicketsInfoHolder.instance;
            b.u.h hVar = $$delegatedProperties[0];
            return (TicketsInfoHolder) instance.a();
        }
    }

    public final JsonObject getTicketsInfo() {
        JsonObject jsonObject = this.ticketsInfo;
        if (jsonObject == null) {
            String nativeData = NativeBridge2.INSTANCE.getNativeData("ticketsInfo");
            // Parsing is tried only when b.w.e.b returns false for the native string; otherwise an
            // empty object is returned and nothing is cached.
            if (!b.w.e.b(nativeData)) {
                try {
                    JsonObject jsonObject2 = new JsonObject(nativeData);
                    // Assigned before toString and logging, unlike RoomInfo, which caches only
                    // after logging; the object therefore stays cached even if a later step in
                    // this block throws.
                    this.ticketsInfo = jsonObject2;
                    String jsonObject3 = jsonObject2.toString();
                    if (jsonObject3 == null) {
                        b.r.c.h.a("content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("TicketsInfo", LogLevel.DEBUG, jsonObject3);
                    jsonObject = jsonObject2;
                } catch (JsonException unused) {
                    // A JsonException leaves the field null and returns an empty object, so
                    // callers never receive null from this method.
                    jsonObject = new JsonObject();
                }
            } else {
                jsonObject = new JsonObject();
            }
        }
        return jsonObject;
    }
}
