/*
 * Holds a single process-wide copy of the base info stored under "baseInfo" and serves its fields.
 * Companion.getInstance creates that one instance on first use through a synchronized lazy backed
 * by BaseInfoFactory. getBaseInfo parses and caches the stored string, and each getter reads one
 * key from the result.
 */
package app.pager.base;

import app.framework.core.NodeHelpers;
import app.framework.json.JsonException;
import app.framework.json.JsonObject;
import app.pager.support.AppLogger;
import app.pager.support.LogLevel;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class BaseInfo {
    public static final Companion Companion = new Companion(null);
    /**
     * SYNCHRONIZED mode means concurrent first calls to getInstance still create only one
     * BaseInfo.
     */
    public static final Lazy instanceLazy$delegate = NodeHelpers.lazy(LazyThreadSafetyMode.SYNCHRONIZED, BaseInfoFactory.INSTANCE);
    /**
     * Set only after a successful parse, so while it stays null every call reads and parses the
     * stored string again.
     */
    public JsonObject cachedInfo;
    public JsonObject fallbackInfo;

    public static final class Companion {
        public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/BaseInfo;"))};

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final BaseInfo getInstance() {
            Lazy lazy = BaseInfo.instanceLazy$delegate;
            KProperty property = $$delegatedProperties[0];
            return (BaseInfo) lazy.getValue();
        }
    }

    public BaseInfo() {
    }

    public BaseInfo(DefaultConstructorMarker marker) {
    }

    /**
     * A blank stored value, or a JsonException while parsing, gives a new empty JsonObject that is
     * not cached, so a later call can pick up data stored afterwards. The parsed object is logged
     * at DEBUG only when it is first cached.
     */
    public final JsonObject getBaseInfo() {
        JsonObject jsonObject = this.cachedInfo;
        if (jsonObject == null) {
            String stored = AppLogger.INSTANCE.readValue("baseInfo");
            if (!StringsKt.isBlank(stored)) {
                try {
                    jsonObject = new JsonObject(stored);
                    this.cachedInfo = jsonObject;
                    String content = jsonObject.toString();
                    AppLogger.INSTANCE.log("BaseInfo", LogLevel.DEBUG, content);
                } catch (JsonException e) {
                    jsonObject = new JsonObject();
                }
            } else {
                jsonObject = new JsonObject();
            }
        }
        return jsonObject;
    }

    public final String getGameId() {
        return getBaseInfo().optString("gameId");
    }

    public final int getHostType() {
        return getBaseInfo().getInt("hostType");
    }

    public final String getOpenId() {
        return getBaseInfo().optString("openId");
    }

    /**
     * The key comes from AppLogger.useGameUid: true reads "gameUid" and false reads "userId".
     */
    public final String getUid() {
        return AppLogger.INSTANCE.useGameUid() ? getBaseInfo().optString("gameUid") : getBaseInfo().optString("userId");
    }
}
