/*
 * Process-wide holder of base info JSON from the native bridge, reached through
 * Companion.getInstance, which lazily builds one instance in synchronized mode. getBaseInfo
 * returns the cached object when there is one; otherwise it reads the "baseInfo" native data,
 * parses it, caches it and logs it. The game id, uid and host type accessors each read one key
 * from that object. GlobalNotifyHandler writes ticket info directly into the cached object.
 */
package app.state;

import app.core.util2.CoreUtilsKt;
import app.http2.DataReporter;
import app.http2.NativeBridge2;
import app.json.JsonException;
import app.json.JsonObject;
import d.p.c.r;

public final class BaseInfo {
    /**
     * Null until the first successful parse.
     */
    public JsonObject cachedInfo;
    public static final d.c_2 lazyInstance = CoreUtilsKt.lazyWithMode(d.e.SYNCHRONIZED, BaseInfoFactory.INSTANCE);
    public static final BaseInfoCompanion Companion = new BaseInfoCompanion((d.p.c.e) null);
    public JsonObject fallbackInfo;

    public static final class BaseInfoCompanion {
        public static final d.s.h[] properties;

        static {
            d.s.h[] hVarArr = new d.s.h[1];
            d.p.c.n nVar = new d.p.c.n(r.a(BaseInfoCompanion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/BaseInfo;");
            r.a.a(nVar);
            hVarArr[0] = nVar;
            properties = hVarArr;
        }

        public BaseInfoCompanion(d.p.c.e eVar) {
        }

        public BaseInfoCompanion() {
        }

        public final BaseInfo getInstance() {
            d.c_2 lazyInstance = BaseInfo.lazyInstance;
            d.s.h property = properties[0];
            return (BaseInfo) lazyInstance.a();
        }
    }

    public BaseInfo(d.p.c.e eVar) {
    }

    public BaseInfo() {
    }

    public final String getGameId() {
        return getBaseInfo().getString("gameId");
    }

    public final String getUid() {
        // In a game room the uid comes from "gameUid", otherwise from "userId".
        return NativeBridge2.instance.isGameRoom() ? getBaseInfo().getString("gameUid") : getBaseInfo().getString("userId");
    }

    public final JsonObject getBaseInfo() {
        JsonObject jsonObject = this.cachedInfo;
        if (jsonObject != null) {
            return jsonObject;
        }
        String nativeData = NativeBridge2.instance.getNativeData("baseInfo");
        // A blank native value returns a fresh empty object that is not cached, so the next call
        // asks the bridge again.
        if (d.u.e.b(nativeData)) {
            return new JsonObject();
        }
        JsonObject jsonObject2;
        try {
            jsonObject2 = new JsonObject(nativeData);
            this.cachedInfo = jsonObject2;
            String h2 = this.cachedInfo.toString();
            if (h2 != null) {
                NativeBridge2.instance.log("BaseInfo", DataReporter.DEBUG, h2);
            } else {
                d.p.c.h.a("content");
                throw null;
            }
        } catch (JsonException e2) {
            return new JsonObject();
        }
        return jsonObject2;
    }

    public final int getHostType() {
        return getBaseInfo().getInt("hostType");
    }
}
