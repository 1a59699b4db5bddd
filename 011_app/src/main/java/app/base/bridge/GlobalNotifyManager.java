/*
 * Process-wide holder for the shared "jalderelGlobalNotify" subscription. BasePager instances
 * increment refCount in onCreate and decrement it in onPageWillDestroy. The first one stores the
 * subscription ref here, and the one that brings the count back to zero uses that ref to
 * unsubscribe.
 */
package app.base.bridge;

import app.core.util.LazyUtil;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GlobalNotifyManager {
    public static final Companion companion = new Companion(null);
    public static final Lazy instanceLazy = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, GlobalNotifyManagerFactory.INSTANCE);
    /**
     * Number of live pagers using the shared subscription; 0 means none is registered.
     */
    public int refCount;
    /**
     * Ref returned by addNotify for the shared handler, kept so removeNotify can cancel it.
     */
    public String globalNotifyCallbackRef;
    public Listener listener;


    public interface Listener {
    }

    public static final class Companion {
        public static final KProperty[] $$delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/GlobalNotifyManager;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
        }

        public Companion() {
        }

        /**
         * Always returns the one manager that GlobalNotifyManagerFactory creates lazily under
         * synchronization.
         */
        public final GlobalNotifyManager getInstance() {
            Lazy result = GlobalNotifyManager.instanceLazy;
            KProperty kProperty = $$delegatedProperties[0];
            return (GlobalNotifyManager) result.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
