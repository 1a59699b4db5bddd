package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import app.json.model.JsonException;
import app.json.model.JsonObject;

import b.r.c.h;
import b.r.c.r;

public final class RoomInfo {
    public static final Companion companion = new Companion(null);
    public static final b.c instanceLazy = LazyUtil.createLazy(b.e.SYNCHRONIZED, RoomInfoFactory.INSTANCE);
    public JsonObject roomInfo;

    public RoomInfo() {
    }

    /**
     * Like BaseInfo, this caches only a successfully parsed payload. An empty or bad payload gives
     * an empty object and so a roomId read from empty data.
     */
    public final String getRoomId() {
        JsonObject baseInfo;

        if (this.roomInfo == null) {
            String baseInfoStr = NativeBridge2.INSTANCE.getNativeData("roomInfo");
            if (b.w.e.b(baseInfoStr)) {
                baseInfo = new JsonObject();
            } else {
                try {
                    // lets the checked JsonException be caught around the constructor
                    if (false) {
                        throw (JsonException) null;
                    }
                    baseInfo = new JsonObject(baseInfoStr);
                    String baseInfo2 = baseInfo.toString();
                    if (baseInfo2 == null) {
                        h.a("content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("RoomInfo", LogLevel.DEBUG, baseInfo2);
                    // Cached only after a successful parse and log, so a failure retries on the
                    // next call.
                    this.roomInfo = baseInfo;
                } catch (JsonException unused) {
                    baseInfo = new JsonObject();
                }
            }
        } else {
            baseInfo = this.roomInfo;
        }
        return baseInfo.getString("roomId");
    }

    public RoomInfo(b.r.c.e marker) {
    }

    public static final class Companion {

        public static final b.u.h[] properties;

        static {
            b.r.c.n n = new b.r.c.n(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            r.a.a(n);
            properties = new b.u.h[]{n};
        }

        public Companion() {
        }

        public final RoomInfo getInstance() {
            b.c lazy = instanceLazy;
            b.u.h h = properties[0];
            return (RoomInfo) lazy.a();
        }

        public Companion(b.r.c.e marker) {
        }
    }
}
