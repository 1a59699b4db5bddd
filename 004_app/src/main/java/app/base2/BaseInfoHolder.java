/*
 * Keeps one process-wide copy of the base info JSON that the native side supplies, created lazily
 * and reached through Companion.getInstance. getBaseInfo fetches the raw string from NativeBridge
 * on first use, parses it and caches it, and the game id, user id and host type getters all read
 * fields from that object. The cache is filled only after a successful parse, so blank or
 * malformed native data yields a fresh empty object on each call. GlobalNotifyHandler also writes
 * tickets info into the cached object when one exists.
 */
package app.base2;

import app.esports.api.DataReporter;
import app.esports.api.NativeBridge;
import app.json.JsonException;
import app.json.JsonObject;
import app.util.AppUtilsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class BaseInfoHolder {
    public JsonObject baseInfoCache;
    public JsonObject secondaryCache;
    public static final Companion companion = new Companion(null);
    public static final Lazy instanceLazy = AppUtilsKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, BaseInfoHolderFactory.INSTANCE);

    public BaseInfoHolder() {
    }

    public BaseInfoHolder(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public final String getGameId() {
        return getBaseInfo().getString("gameId");
    }

    public final String getUserId() {
        // The key read depends on a native flag: when useGameUid is true the gameUid field is
        // returned instead of userId, so callers get a different identity source without changing
        // their own code.
        return NativeBridge.INSTANCE.useGameUid() ? getBaseInfo().getString("gameUid") : getBaseInfo().getString("userId");
    }

    public final JsonObject getBaseInfo() {
        JsonObject jsonObject = this.baseInfoCache;
        if (jsonObject != null) {
            return jsonObject;
        }
        // Reached only when nothing is cached yet; a blank or unparsable result leaves
        // baseInfoCache null, so a later call asks the native side again.
        String nativeData = NativeBridge.INSTANCE.getNativeData("baseInfo");
        if (!StringsKt.isBlank(nativeData)) {
            try {
                jsonObject = new JsonObject(nativeData);
                this.baseInfoCache = jsonObject;
                NativeBridge.INSTANCE.log("BaseInfo", DataReporter.DEBUG, jsonObject.toString());
            } catch (JsonException ignored) {
                jsonObject = new JsonObject();
            }
        } else {
            jsonObject = new JsonObject();
        }
        return jsonObject;
    }

    public final int getHostType() {
        return getBaseInfo().getInt("hostType");
    }

    public static final class Companion {
        public static final KProperty[] instanceProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/BaseInfo;");
            Reflection.property1(property);
            properties[0] = property;
            instanceProperties = properties;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Every caller gets the one instance held by instanceLazy, which BaseInfoHolderFactory
         * builds on first access under the SYNCHRONIZED mode.
         */
        public final BaseInfoHolder getInstance() {
            Lazy lazyHolder = BaseInfoHolder.instanceLazy;
            KProperty property = instanceProperties[0];
            return (BaseInfoHolder) lazyHolder.getValue();
        }
    }
}
