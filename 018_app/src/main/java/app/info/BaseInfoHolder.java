package app.info;

import app.bridge.JalderelBridge;
import app.bridge.LogLevel;
import core.base.KuiklyUtils;
import core.json.JsonException;
import core.json.JsonObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Process-wide holder for the host's base info JSON, created lazily once through the synchronized
 * lazy below.
 */
public final class BaseInfoHolder {
    public static final Companion Companion = new Companion(null);
    public static final Lazy instanceHolder = KuiklyUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, Factory.INSTANCE);
    public JsonObject baseInfoCache;
    public JsonObject pendingBaseInfo;

    public BaseInfoHolder() {
    }

    /**
     * Returns whatever getString yields for "gameId" when the base info is empty or lacks the key.
     */
    public final String getGameId() {
        return getBaseInfo().getString("gameId");
    }

    /**
     * The identity key depends on login state at call time: "gameUid" when logged in, otherwise
     * "userId".
     */
    public final String getUserIdentity() {
        if (JalderelBridge.INSTANCE.isLoggedIn()) {
            return getBaseInfo().getString("gameUid");
        }
        return getBaseInfo().getString("userId");
    }

    // The parsed base info is cached only when parsing succeeds
    public final JsonObject getBaseInfo() {
        // A blank or unparsable native string yields a fresh empty object that is not cached, so
        // every later call asks the bridge again until a valid string arrives.
        JsonObject jsonObject = baseInfoCache;
        if (jsonObject == null) {
            String tempBaseInfo = JalderelBridge.INSTANCE.getNativeData("baseInfo");
            if (StringsKt.isBlank(tempBaseInfo)) {
                jsonObject = new JsonObject();
            } else {
                try {
                    // Assigned before logging so the cache is set even if the log call throws.
                    baseInfoCache = new JsonObject(tempBaseInfo);
                    JalderelBridge.INSTANCE.log("BaseInfo", LogLevel.DEBUG, baseInfoCache.toString());
                    return baseInfoCache;
                } catch (JsonException e) {
                    jsonObject = new JsonObject();
                }
            }
        }
        return jsonObject;
    }

    public BaseInfoHolder(DefaultConstructorMarker marker) {
    }

    public static final class Companion {
        public static final KProperty[] properties;

        static {
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/BaseInfo;");
            Reflection.property1(reference);
            properties = new KProperty[]{reference};
        }

        public Companion() {
        }

        public final BaseInfoHolder getInstance() {
            Lazy holder = BaseInfoHolder.instanceHolder;
            KProperty property = properties[0];
            return (BaseInfoHolder) holder.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final class Factory extends Lambda implements Function0 {
        public static final Factory INSTANCE = new Factory();

        @Override
        public Object invoke() {
            return new BaseInfoHolder(null);
        }

        public Factory() {
            super(0);
        }
    }
}
