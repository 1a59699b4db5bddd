/*
 * Keeps the latest UI data in one shared instance that Companion.getInstance returns from
 * lazyInstance. updateInfo replaces the stored object whole and logs a fixed message without the
 * payload. Readers take info directly and see null until the first update.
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

/* UI信息 */
public final class UIInfo {
    /**
     * Holds the reference passed to updateInfo, not a copy.
     */
    public s.b.a.a.i.b.a.c info;

    public static final Companion companion = new Companion(null);

    public static final Lazy lazyInstance = s.b.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, UIInfoFactory.INSTANCE);

    public UIInfo() {
    }

    public UIInfo(DefaultConstructorMarker marker) {
        this();
    }

    public final void updateInfo(s.b.a.a.i.b.a.c data) {
        // Null data throws, so once info is set through this method it never goes back to null.
        if (data != null) {
            this.info = data;
            JalderelNativeBridge.instance.log("UIInfo", LogLevel.DEBUG, "update ui info");
        } else {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }

    public static final class Companion {
        public static final KProperty[] properties;

        static {
            KProperty[] array = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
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
         * Returns the UIInfo held by lazyInstance.
         */
        public final UIInfo getInstance() {
            Lazy lazy = UIInfo.lazyInstance;
            KProperty property = properties[0];
            return (UIInfo) lazy.a();
        }
    }
}
