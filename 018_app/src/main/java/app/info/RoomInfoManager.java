package app.info;

import app.bridge.JalderelBridge;
import app.bridge.LogLevel;
import core.base.KuiklyUtils;
import core.json.JsonObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Lazily created singleton that receives room info updates from the global handler.
 */
public final class RoomInfoManager {
    public static final Companion Companion = new Companion(null);
    public static final Lazy instanceHolder = KuiklyUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, Factory.INSTANCE);

    public RoomInfoManager() {
    }

    /**
     * Only logs the update; the value passed in is not stored.
     */
    public final void updateRoomInfo(JsonObject value) {
        JalderelBridge.INSTANCE.log("RoomInfo", LogLevel.DEBUG, "update room info");
    }

    public RoomInfoManager(DefaultConstructorMarker marker) {
    }

    public static final class Companion {
        public static final KProperty[] properties;

        static {
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            Reflection.property1(reference);
            properties = new KProperty[]{reference};
        }

        public Companion() {
        }

        /**
         * Returns the same instance every time; the synchronized lazy creates it once.
         */
        public final RoomInfoManager getInstance() {
            Lazy holder = RoomInfoManager.instanceHolder;
            KProperty property = RoomInfoManager.Companion.properties[0];
            return (RoomInfoManager) holder.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final class Factory extends Lambda implements Function0 {
        public static final Factory INSTANCE = new Factory();

        @Override
        public Object invoke() {
            return new RoomInfoManager(null);
        }

        public Factory() {
            super(0);
        }
    }
}
