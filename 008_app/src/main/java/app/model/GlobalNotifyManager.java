/*
 * Shared state for the "jalderelGlobalNotify" registration used by all BasePager instances,
 * reached through Companion.getInstance over a lazy holder fed by GlobalNotifyManagerFactory.
 */
package app.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GlobalNotifyManager {
    public static final GlobalNotifyManagerCompanion Companion = new GlobalNotifyManagerCompanion(null);

    public static final Lazy instanceLazy = s.b.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, GlobalNotifyManagerFactory.instance);
    /**
     * Number of pagers between their K and T. BasePager registers the listener when the count is 0
     * and unregisters when it returns to 0.
     */
    public int pendingCount;
    public GlobalNotifyCallback listener;
    /**
     * Set when the count goes from 0 to 1. T throws if it reads this as null at count 0.
     */
    public String globalNotifyCallbackRef;

    public static interface GlobalNotifyCallback {
    }

    public static final class GlobalNotifyManagerCompanion {
        /**
         * Holds a single property reference, for "instance", at index 0.
         */
        public static final KProperty[] properties;

        static {
            KProperty[] propertyArray = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GlobalNotifyManagerCompanion.class), "instance",
                    "getInstance()Lcom/tencent/tmes/jalderel/base/GlobalNotifyManager;");
            Reflection.property1(instanceProperty);
            propertyArray[0] = instanceProperty;
            properties = propertyArray;
        }

        public GlobalNotifyManagerCompanion() {
        }

        public final GlobalNotifyManager getInstance() {
            Lazy lazy = GlobalNotifyManager.instanceLazy;
            KProperty property = properties[0];
            return (GlobalNotifyManager) lazy.a();
        }

        public GlobalNotifyManagerCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
