/*
 * Holds the current room's data, read from the native "roomInfo" string and parsed into a
 * JsonObject, behind a shared instance reached through companion.getInstance(). The three
 * accessors all read keys from getRoomInfo. StatisticalTime and TimeCounter use the room id it
 * returns to pick which room to query.
 */
package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.CommonUtilsKt;
import app.json.model.JsonException;
import app.json.model.JsonObject;
import b.r.c.s;

public final class RoomInfo {
    public static final Companion companion = new Companion(null);
    /**
     * Built by CommonUtilsKt.createLazy with the SYNCHRONIZED mode and RoomInfoInitializer as the
     * factory.
     */
    public static final b.c instanceLazy = CommonUtilsKt.createLazy(b.e.SYNCHRONIZED, RoomInfoInitializer.INSTANCE);
    /**
     * Cache that only a successful parse in getRoomInfo fills; it stays null otherwise.
     */
    public JsonObject _roomInfo;
    public Listener listener;

    public interface Listener {
    }

    // Creates the shared instance on first access
    public static final class RoomInfoInitializer extends b.r.c.i implements b.r.b.a_2 {
        public static final RoomInfoInitializer INSTANCE = new RoomInfoInitializer();

        @Override
        public Object a() {
            return new RoomInfo(null);
        }

        public RoomInfoInitializer() {
            super(0);
        }
    }

    public RoomInfo() { }

    public RoomInfo(b.r.c.e eVar) {
        this();
    }

    public static final class Companion {
        public static final b.u.h[] $$delegatedProperties;

        static {
            b.u.h[] hVarArr = new b.u.h[1];
            b.r.c.n nVar = new b.r.c.n(s.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            s.a.a(nVar);
            hVarArr[0] = nVar;
            $$delegatedProperties = hVarArr;
        }

        public Companion() { }

        public Companion(b.r.c.e eVar) {
            this();
        }

        public final RoomInfo getInstance() {
            b.c lazy = RoomInfo.instanceLazy;
            b.u.h hVar = $$delegatedProperties[0];
            return (RoomInfo) lazy.a();
        }
    }

    public final JsonObject getRoomInfo() {
        JsonObject jsonObject = this._roomInfo;
        if (jsonObject == null) {
            String nativeData = NativeBridge2.INSTANCE.getNativeData("roomInfo");
            // Parsing is tried only when b.w.e.b returns false for the native string. In every
            // other case, and when parsing throws JsonException, the method returns a new empty
            // object and caches nothing, so the next call asks native again.
            if (!b.w.e.b(nativeData)) {
                try {
                    JsonObject jsonObject2 = new JsonObject(nativeData);
                    String jsonObject3 = jsonObject2.toString();
                    if (jsonObject3 == null) {
                        b.r.c.h.a("content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("RoomInfo", LogLevel.DEBUG, jsonObject3);
                    // Cached only after the parsed content has been logged.
                    this._roomInfo = jsonObject2;
                    jsonObject = jsonObject2;
                } catch (JsonException unused) {
                    jsonObject = new JsonObject();
                }
            } else {
                jsonObject = new JsonObject();
            }
        }
        return jsonObject;
    }

    public final boolean isLive() {
        // True only when roomStatus reads exactly 1; any other value, such as 0 or 2, gives false.
        return getRoomInfo().getInt("roomStatus") == 1;
    }

    public final int getLiveType() {
        return getRoomInfo().getInt("liveType");
    }

    public final String getRoomId() {
        return getRoomInfo().getString("roomId");
    }
}
