/*
 * Holds a shared TicketsInfoHolder, reached through Companion.getInstance, and turns the native
 * "ticketsInfo" string into a JSONObject. getTicketsInfo caches only a successful parse, so blank
 * or malformed native data yields a fresh empty object and the native store is read again on the
 * next call. JalderelHttpManager.requestWithSign reads tmesStoken from the object this returns.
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

public final class TicketsInfoHolder {

    public static final Companion companion = new Companion(null);
    public static final Lazy instance = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, TicketsInfoFactory.INSTANCE);
    public JSONObject ticketsInfo;

    public TicketsInfoHolder() {
    }

    public final JSONObject getTicketsInfo() {
        JSONObject paramMap = this.ticketsInfo;
        // A cached object is returned as is; the native store is consulted only while the field is
        // still null.
        if (paramMap == null) {
            String nativeData = NativeBridge2.INSTANCE.getNativeData("ticketsInfo");
            if (!StringsKt.isBlank(nativeData)) {
                try {
                    if (false) {
                        throw ((JsonException) null);
                    }
                    // Only this path assigns the field; for example native data {"tmesStoken":"x"}
                    // is cached here, and later calls skip the native read.
                    paramMap = new JSONObject(nativeData);
                    this.ticketsInfo = paramMap;
                    String content = paramMap.toString();
                    if (content != null) {
                        NativeBridge2.INSTANCE.log("TicketsInfo", LogLevel.DEBUG, content);
                    } else {
                        Intrinsics.checkNotNullParameter(null, "content");
                        throw null;
                    }
                } catch (JsonException ex) {
                    // A parse error returns an empty object without caching it, leaving the field
                    // null so the next call retries.
                    paramMap = new JSONObject();
                }
            } else {
                // Blank native data, such as an empty or whitespace-only string, likewise gives an
                // uncached empty object.
                paramMap = new JSONObject();
            }
        }
        return paramMap;
    }

    public TicketsInfoHolder(DefaultConstructorMarker marker) {
    }

    public static final class Companion {
        public static final KProperty[] properties;

        static {
            KProperty[] array = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            Reflection.property1(property);
            array[0] = property;
            properties = array;
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final TicketsInfoHolder getInstance() {
            Lazy lazy = TicketsInfoHolder.instance;
            KProperty property = properties[0];
            return (TicketsInfoHolder) lazy.getValue();
        }
    }
}
