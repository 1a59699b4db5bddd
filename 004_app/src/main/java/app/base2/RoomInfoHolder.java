/*
 * Process-wide holder for the latest room info object, created once through a synchronized lazy
 * and reached through Companion.getInstance. GlobalNotifyHandler replaces cachedInfo with the data
 * of each updateRoomInfo message, and it stays null until the first such message.
 */
package app.base2;

import app.json.JsonObject;
import app.util.AppUtilsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RoomInfoHolder {
    public static final Companion Companion = new Companion(null);
    public static final Lazy instanceLazy = AppUtilsKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RoomInfoFactory.INSTANCE);
    /**
     * Replaced as a whole on each update, never merged with the previous object.
     */
    public JsonObject cachedInfo;

    public RoomInfoHolder() {
    }

    public RoomInfoHolder(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Companion {
        public static final KProperty[] delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            Reflection.property1(property);
            properties[0] = property;
            delegatedProperties = properties;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * All callers share the instance that RoomInfoFactory builds on first access.
         */
        public final RoomInfoHolder getInstance() {
            Lazy lazyHolder = RoomInfoHolder.instanceLazy;
            KProperty property = delegatedProperties[0];
            return (RoomInfoHolder) lazyHolder.getValue();
        }
    }
}
