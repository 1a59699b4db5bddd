/*
 * Holds one process-wide JSON record fetched from the native side under the key "baseInfo".
 * Companion.getInstance returns the single instance, which the synchronized lazy holder builds
 * once through Factory. getBaseInfo parses the record and caches it on the first successful read,
 * and getOpenId reads one field from it. The cached object is shared and mutable:
 * GlobalNotifyHandler writes "ticketsInfo" straight into cachedBaseInfo.
 */
package app.jalderel.base;

import app.json.model.JsonException;
import app.json.model.JsonObject;
import app.core.util.CommonUtilsKt;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;

import b.r.c.s;

public final class BaseInfo {
    public static final Companion companion = new Companion(null);
    /**
     * Set only after a successful parse. While it is null, every getBaseInfo call asks the native
     * side again, so an empty or unparsable read is retried on the next call.
     */
    public JsonObject cachedBaseInfo;
    public JsonObject fallbackInfo;
    public static final b.c instanceLazy = CommonUtilsKt.createLazy(b.e.SYNCHRONIZED, Factory.INSTANCE);

    public final JsonObject getBaseInfo() {
        JsonObject result;
        JsonObject it = this.cachedBaseInfo;
        if (it != null) {
            result = it;
        } else {
            String nativeData = NativeBridge2.INSTANCE.getNativeData("baseInfo");
            // When this check fails, or the parse throws JsonException, an empty JsonObject is
            // returned and nothing is cached.
            if (!b.w.e.b(nativeData)) {
                try {
                    if (false) {
                        throw (JsonException) null;
                    }
                    JsonObject jsonObject = new JsonObject(nativeData);
                    this.cachedBaseInfo = jsonObject;
                    NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "base info loaded");

                    result = (JsonObject)  jsonObject;
                } catch (JsonException ex) {
                    result = (JsonObject)  new JsonObject();
                }
            } else {
                result = (JsonObject)  new JsonObject();
            }
        }
        return result;
    }

    public final String getOpenId() {
        // Goes through getBaseInfo, so the first caller may trigger the native fetch.
        return getBaseInfo().getString("openId");
    }

    public BaseInfo() {
    }

    public BaseInfo(b.r.c.e marker) {
        this();
    }

    public static final class Companion {
        public static final b.u.h[] delegatedProps;

        static {
            b.u.h[] properties = new b.u.h[1];
            b.r.c.n instanceProperty = new b.r.c.n(s.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/BaseInfo;");
            s.a.a(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProps = properties;
        }

        public final BaseInfo getInstance() {
            b.c lazy = BaseInfo.instanceLazy;
            b.u.h property = delegatedProps[0];
            return (BaseInfo) lazy.a();
        }

        public Companion() {
        }

        public Companion(b.r.c.e marker) {
            this();
        }
    }
}
