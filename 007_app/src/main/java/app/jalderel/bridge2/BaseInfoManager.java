package app.jalderel.bridge2;

import com.tencent.jalderel.core.runtime.Bools;
import app.json.value.JsonException;
import app.json.value.ParamMap;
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

/**
 * Holder of the base info map read from native data. Use Companion.getInstance for the shared
 * instance.
 */
public final class BaseInfoManager {

    public ParamMap cachedInfo;
    public ParamMap defaultInfo;

    public BaseInfoManager() {
    }

    public final String getGameId() {
        return getBaseInfo().getString("gameId");
    }

    /**
     * Logged-in users are identified by gameUid, all others by userId.
     */
    public final String getUid() {
        if (NativeBridge2.INSTANCE.isLoggedIn()) {
            return getBaseInfo().getString("gameUid");
        }
        return getBaseInfo().getString("userId");
    }

    /**
     * Only a successfully parsed map is cached. A blank string or a JSON parse failure returns a
     * fresh empty map that is not cached, so native data is read again on the next call.
     */
    public final ParamMap getBaseInfo() {
        ParamMap paramObject = cachedInfo;
        if (paramObject == null) {
            String dataStr = NativeBridge2.INSTANCE.getNativeData("baseInfo");
            if (StringsKt.isBlank(dataStr)) {
                paramObject = new ParamMap();
            } else {
                try {
                    if (false) {
                        throw (JsonException) null;
                    }
                    paramObject = new ParamMap(dataStr);
                    cachedInfo = paramObject;
                    String content = paramObject.toString();
                    if (content == null) {
                        Intrinsics.throwParameterIsNullException("content");
                        throw null;
                    }
                    // Logs the whole parsed map at debug level, once per successful parse.
                    NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, content);
                } catch (JsonException exception) {
                    paramObject = new ParamMap();
                }
            }
        }
        return paramObject;
    }

    public final int getHostType() {
        return getBaseInfo().getInt("hostType");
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

        /**
         * Returns the shared instance, which the synchronized lazy builds once even under
         * concurrent calls.
         */
        public final BaseInfoManager getInstance() {
            Lazy lazy = instanceLazy;
            KProperty property = properties[0];
            return (BaseInfoManager) lazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public BaseInfoManager(DefaultConstructorMarker marker) {
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Built by BaseInfoManagerFactory on first access.
     */
    public static final Lazy instanceLazy = Bools.lazyByMode(LazyThreadSafetyMode.SYNCHRONIZED, BaseInfoManagerFactory.INSTANCE);
}
