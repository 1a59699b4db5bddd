/*
 * Lazily created shared room-information holder reached through companion.getInstance.
 * updateRoomInfo checks its input for null and logs an update. The data is not stored, so the
 * class keeps no state of its own.
 */
package app.state;

import app.core.util2.CoreUtilsKt;
import app.http2.DataReporter2;
import app.http2.HttpManager;
import app.json.JsonObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 房间信息
 */
public final class RoomInfo {

    public static final Companion companion = new Companion(null);
    /**
     * Initializer is RoomInfoFactory, in LazyThreadSafetyMode.SYNCHRONIZED.
     */
    public static final Lazy lazyInstance = CoreUtilsKt.lazyWithMode(LazyThreadSafetyMode.SYNCHRONIZED, RoomInfoFactory.instance);

    public RoomInfo() {
    }

    public RoomInfo(DefaultConstructorMarker marker) {
    }

    /**
     * 更新房间信息
     *
     * @param data 房间信息数据
     */
    public final void updateRoomInfo(JsonObject data) {
        // A null data object throws through Intrinsics; any non-null object, even an empty one,
        // just produces the debug log.
        if (data == null) {
            Intrinsics.throwParameterIsNullException("data");
            throw null;
        }
        DataReporter2 reporter2 = DataReporter2.instance;
        reporter2.log("RoomInfo", HttpManager.DEBUG, "update room info");
    }

    public static final class Companion {
        public static final KProperty[] delegatedProperties;

        static {
            // Reflected reference to the instance property, created once when Companion is
            // initialized.
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            Reflection.factory.property1(property);
            delegatedProperties = new KProperty[]{property};
        }

        public Companion() {
        }

        /**
         * Returns the value of the shared Lazy, so each call after the first gets the same
         * instance.
         */
        public final RoomInfo getInstance() {
            Lazy lazy = RoomInfo.lazyInstance;
            KProperty property = delegatedProperties[0];
            return (RoomInfo) lazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
