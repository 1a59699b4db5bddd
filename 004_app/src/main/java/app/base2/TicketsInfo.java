/*
 * Lazily created singleton that loads tickets info from the native side on first request and
 * caches it. getTicketsInfo returns the cached object when present; otherwise it reads ticketsInfo
 * from NativeBridge, parses it and stores it only if parsing succeeds. Blank or malformed native
 * data yields a new empty object that is not cached, so the next call asks the native side again.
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

public final class TicketsInfo {
    /**
     * Null until getTicketsInfo parses native data successfully.
     */
    public JsonObject info;
    public static final Companion Companion = new Companion(null);
    public static final Lazy instanceLazy = AppUtilsKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, TicketsInfoFactory.INSTANCE);

    public TicketsInfo() {
    }

    public TicketsInfo(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Companion {
        public static final KProperty[] delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            Reflection.property1(property);
            properties[0] = property;
            delegatedProperties = properties;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * All callers share the instance that TicketsInfoFactory builds on first access.
         */
        public final TicketsInfo getInstance() {
            Lazy lazyHolder = TicketsInfo.instanceLazy;
            KProperty property = delegatedProperties[0];
            return (TicketsInfo) lazyHolder.getValue();
        }
    }

    public final JsonObject getTicketsInfo() {
        JsonObject jsonObject = this.info;
        if (jsonObject != null) {
            return jsonObject;
        }
        String nativeData = NativeBridge.INSTANCE.getNativeData("ticketsInfo");
        if (!StringsKt.isBlank(nativeData)) {
            try {
                jsonObject = new JsonObject(nativeData);
                this.info = jsonObject;
                NativeBridge.INSTANCE.log("TicketsInfo", DataReporter.DEBUG, "tickets info loaded");
            } catch (JsonException ignored) {
                jsonObject = new JsonObject();
            }
        } else {
            jsonObject = new JsonObject();
        }
        return jsonObject;
    }
}
