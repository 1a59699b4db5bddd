/*
 * A shared holder for room data, kept in one instance that Companion.getInstance returns from
 * lazyInstance. The info field starts null, and no setter or parser exists here, so callers assign
 * it and read it directly.
 */
package app.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;


/* 房间信息 */
public final class RoomInfo {
    /**
     * Null until some caller assigns it, so readers must handle null.
     */
    public s.b.a.a.i.b.a.c info;

    public static final Companion companion = new Companion(null);

    public static final Lazy lazyInstance = s.b.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, RoomInfoFactory.INSTANCE);

    public RoomInfo() {
    }

    public RoomInfo(DefaultConstructorMarker marker) {
        this();
    }

    /* 伴生对象 */
    public static final class Companion {
        public static final KProperty[] properties;

        static {
            KProperty[] array = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            Reflection.property1(property);
            array[0] = property;
            properties = array;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the RoomInfo held by lazyInstance, which RoomInfoFactory supplies.
         */
        public final RoomInfo getInstance() {
            Lazy lazy = RoomInfo.lazyInstance;
            KProperty property = properties[0];
            return (RoomInfo) lazy.a();
        }
    }
}
