/*
 * Obtains the host's "baseInfo" data from JalderelNativeBridge on first use, caches it after a
 * successful parse, and exposes game id, host type and user id from it. Each getter goes through
 * getInfo, so the first getter call triggers the native fetch. The instance is reached through
 * Companion.getInstance over a lazy holder fed by BaseInfoFactory. GlobalNotifyHandler also writes
 * into cachedInfo directly.
 */
package app.model;

import app.jalderel.bridge3.JalderelNativeBridge;
import app.jalderel.bridge3.LogLevel;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class BaseInfo {
    public static final BaseInfoCompanion Companion = new BaseInfoCompanion(null);

    /**
     * Holds the BaseInfo produced by BaseInfoFactory, requested with
     * LazyThreadSafetyMode.SYNCHRONIZED.
     */
    public static final Lazy instanceLazy = s.b.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, BaseInfoFactory.instance);
    /**
     * Set only by a successful parse in getInfo and null until then. GlobalNotifyHandler adds
     * "ticketsInfo" to it only once it is set.
     */
    public s.b.a.a.i.b.a.c cachedInfo;
    public s.b.a.a.i.b.a.c extraInfo;

    public BaseInfo() {
    }

    public BaseInfo(DefaultConstructorMarker marker) {
    }

    public final s.b.a.a.i.b.a.c getInfo() {
        s.b.a.a.i.b.a.c info = this.cachedInfo;
        if (info != null) {
            return info;
        }
        // Neither a blank native string nor a parse failure (exception type b) caches anything.
        // Both return a new no-argument instance, so the next call fetches and parses again.
        String nativeData = JalderelNativeBridge.INSTANCE.getNativeData("baseInfo");
        if (!StringsKt.isBlank(nativeData)) {
            try {
                info = new s.b.a.a.i.b.a.c(nativeData);
                this.cachedInfo = info;
                // The parsed data is logged at DEBUG under the "BaseInfo" tag, only on the call
                // that caches it.
                String content = info.toString();
                if (content != null) {
                    JalderelNativeBridge.INSTANCE.log("BaseInfo", LogLevel.DEBUG, content);
                } else {
                    Intrinsics.checkNotNullParameter(null, "content");
                    throw null;
                }
            } catch (s.b.a.a.i.b.a.b unused) {
                info = new s.b.a.a.i.b.a.c();
            }
        } else {
            info = new s.b.a.a.i.b.a.c();
        }
        return info;
    }

    public final String getGameId() {
        return getInfo().h("gameId");
    }

    public final int getHostType() {
        return getInfo().d("hostType");
    }

    public final String getUserId() {
        // Logged-in users are identified by the "gameUid" key and everyone else by "userId", both
        // from the same info.
        if (JalderelNativeBridge.INSTANCE.isLoggedIn()) {
            return getInfo().h("gameUid");
        }
        return getInfo().h("userId");
    }

    public static final class BaseInfoCompanion {
        /**
         * Holds a single property reference, for "instance", at index 0.
         */
        public static final KProperty[] properties;

        static {
            KProperty[] propertyArray = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseInfoCompanion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/BaseInfo;");
            Reflection.property1(instanceProperty);
            propertyArray[0] = instanceProperty;
            properties = propertyArray;
        }

        public BaseInfoCompanion() {
        }

        public final BaseInfo getInstance() {
            Lazy lazy = BaseInfo.instanceLazy;
            KProperty property = properties[0];
            return (BaseInfo) lazy.a();
        }

        public BaseInfoCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
