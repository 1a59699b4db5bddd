/*
 * Holds one process-wide ParamMap of base information, parsed lazily from the native data store
 * under the key "baseInfo" and reused afterwards. Companion.getInstance creates the single
 * instance on first access under a synchronized lazy, so every caller shares the cached map.
 * getUid and getGameId read fields from that map. GlobalNotifyListener writes ticket updates
 * straight into the cached field.
 */
package app.list;

import app.jalderel.bridge.DataReporter;
import com.vendor.app.common.bridge.LogLevel;
import com.vendor.ui.core.base.Lazies;
import com.vendor.ui.core.data.json.value.JsonException;
import app.json.value.ParamMap;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class BaseInfoHolder {
    public static final Companion Companion = new Companion(null);
    public static final Lazy lazyInstance$delegate = Lazies.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new BaseInfoHolder(null));
    /**
     * Filled only after a successful parse and stays null while the native data is blank or
     * invalid, so later getBaseInfo calls retry the native lookup.
     */
    public ParamMap baseInfo;
    public ParamMap info;

    public BaseInfoHolder() {
    }

    public BaseInfoHolder(DefaultConstructorMarker marker) {
    }

    public static final class Companion {
        public static final KProperty[] $$delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/BaseInfo;");
            Reflection.property1(reference);
            properties[0] = reference;
            $$delegatedProperties = properties;
        }

        public final BaseInfoHolder getInstance() {
            Lazy lazy = BaseInfoHolder.lazyInstance$delegate;
            KProperty property = $$delegatedProperties[0];
            return (BaseInfoHolder) lazy.getValue();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns the cached map when present; otherwise it fetches the native string and parses it. A
     * blank string or a JsonException yields a new empty map that is returned but not cached, so
     * lookups on it find no keys.
     */
    public final ParamMap getBaseInfo() {
        ParamMap fromString = this.baseInfo;
        if (fromString == null) {
            String nativeData = DataReporter.INSTANCE.getNativeData("baseInfo");
            if (!StringsKt.isBlank(nativeData)) {
                try {
                    // Keeps the checked exception reachable for the catch below.
                    if (false) {
                        throw (JsonException) null;
                    }
                    fromString = new ParamMap(nativeData);
                    this.baseInfo = fromString;
                    String content = fromString.toString();
                    if (content != null) {
                        DataReporter.INSTANCE.log("BaseInfo", LogLevel.DEBUG, content);
                    } else {
                        Intrinsics.throwParameterIsNullException("content");
                        throw null;
                    }
                } catch (JsonException exception) {
                    fromString = new ParamMap();
                }
            } else {
                fromString = new ParamMap();
            }
        }
        return fromString;
    }

    public final String getUid() {
        // Logged-in users are identified by "gameUid" and everyone else by "userId", both read
        // from the same base map.
        if (DataReporter.INSTANCE.isLoggedIn()) {
            return getBaseInfo().getString("gameUid");
        }
        return getBaseInfo().getString("userId");
    }

    public final String getGameId() {
        return getBaseInfo().getString("gameId");
    }
}
