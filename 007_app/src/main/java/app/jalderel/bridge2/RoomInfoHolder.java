/*
 * Keeps one shared RoomInfoHolder, reached through Companion.getInstance, which reads the lazy
 * instance whose initializer is RoomInfoFactory. The holder only carries the roomInfo object and
 * has no method that assigns or reads it, so callers set and read the public field directly.
 */
package app.jalderel.bridge2;

import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * RoomInfo 的单例持有者。
 *
 * 数据以 JSONObject 形式保存，本类不做解析。
 */
public final class RoomInfoHolder {

    public static final Companion companion = new Companion(null);
    /**
     * Created through LazyUtil.createLazy with SYNCHRONIZED mode and RoomInfoFactory.INSTANCE as
     * initializer; getInstance casts its value back to RoomInfoHolder.
     */
    public static final Lazy instance = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, RoomInfoFactory.INSTANCE);
    public JSONObject roomInfo;

    public RoomInfoHolder() {
    }

    public RoomInfoHolder(DefaultConstructorMarker marker) {
    }

    public static final class Companion {
        public static final KProperty[] properties;

        static {
            KProperty[] array = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            Reflection.property1(property);
            array[0] = property;
            properties = array;
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final RoomInfoHolder getInstance() {
            Lazy lazy = RoomInfoHolder.instance;
            KProperty property = properties[0];
            return (RoomInfoHolder) lazy.getValue();
        }
    }
}
