/*
 * Reads the host's baseInfo native data and the bundle's common/Config.json asset, parses each
 * into a JSONObject and keeps the results on one shared instance. That instance comes from
 * Companion.getInstance, which reads a lazy built with SYNCHRONIZED mode and
 * BaseInfoManagerFactory. getGameId, getUid and getHostType each read one field from getBaseInfo.
 * GlobalNotifyListener also writes into cachedInfo directly when it receives ticket updates, so
 * the cached object can change after it is first parsed.
 */
package app.jalderel.bridge2;

import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.jalderel.report.LogLevel;
import app.jalderel.report.NativeBridge2;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class BaseInfoManager {

    /**
     * Parsed baseInfo. It stays null until a non-blank native string parses, and it is then edited
     * in place by GlobalNotifyListener on updateTicketsInfo.
     */
    public JSONObject cachedInfo;
    /**
     * Backing field for getConfig. It is assigned only after a successful parse.
     */
    public JSONObject defaultInfo;

    public BaseInfoManager() {
    }

    public final String getGameId() {
        return getBaseInfo().optString("gameId");
    }

    public final String getUid() {
        // Logged-in users are identified by gameUid and everyone else by userId, both taken from
        // the same base info object.
        if (NativeBridge2.INSTANCE.isLoggedIn()) {
            return getBaseInfo().optString("gameUid");
        }
        return getBaseInfo().optString("userId");
    }

    public final JSONObject getBaseInfo() {
        JSONObject paramObject = cachedInfo;
        if (paramObject == null) {
            String dataStr = NativeBridge2.INSTANCE.getNativeData("baseInfo");
            // A blank native value returns a new empty object without caching it, so the next call
            // asks native again.
            if (StringsKt.isBlank(dataStr)) {
                paramObject = new JSONObject();
            } else {
                try {
                    if (false) {
                        throw (JsonException) null;
                    }
                    paramObject = new JSONObject(dataStr);
                    // The result is cached before logging, so only a parsed object is ever reused.
                    cachedInfo = paramObject;
                    String content = paramObject.toString();
                    if (content == null) {
                        Intrinsics.checkNotNullParameter(null, "content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, content);
                } catch (JsonException exception) {
                    // On a parse failure cachedInfo stays null and the lookup is retried on the
                    // next call.
                    paramObject = new JSONObject();
                }
            }
        }
        return paramObject;
    }

    /**
     * The bundle's config asset (common/Config.json), read once; null while it is missing or does
     * not parse.
     */
    public final JSONObject getConfig() {
        // A missing, blank or unparsable asset leaves defaultInfo null, so the asset is read again
        // on each call until a parse succeeds.
        if (defaultInfo == null) {
            String content = NativeBridge2.INSTANCE.getAssetFileContent("common/Config.json");
            if (!StringsKt.isBlank(content)) {
                try {
                    defaultInfo = new JSONObject(content);
                    NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "getConfig:" + defaultInfo);
                } catch (JsonException ignored) {
                }
            }
        }
        return defaultInfo;
    }

    public final int getHostType() {
        return getBaseInfo().optInt("hostType");
    }

    public static final class Companion {
        public static final KProperty[] properties;

        static {
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/BaseInfo;");
            Reflection.property1(instanceProperty);
            properties = new KProperty[]{instanceProperty};
        }

        public Companion() {
        }

        public final BaseInfoManager getInstance() {
            return (BaseInfoManager) instanceLazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public BaseInfoManager(DefaultConstructorMarker marker) {
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Built on the first getInstance call through BaseInfoManagerFactory, with
     * LazyThreadSafetyMode.SYNCHRONIZED passed for first access from more than one thread.
     */
    public static final Lazy instanceLazy = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, BaseInfoManagerFactory.INSTANCE);
}
