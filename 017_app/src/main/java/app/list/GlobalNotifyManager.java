/*
 * Process-wide singleton, created lazily under synchronization, that counts how many pages share
 * the global notify subscription. BasePager raises refCount in onCreate and subscribes only when
 * the count was 0, storing the NotifyCenter token in globalNotifyCallbackRef. onDestroy lowers the
 * count and removes the subscription once it is back at 0.
 */
package app.list;

import com.vendor.ui.core.base.Lazies;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GlobalNotifyManager {
    public static final Companion Companion = new Companion(null);
    public static final Lazy lazyInstance$delegate = Lazies.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new GlobalNotifyManager());
    public Callback callback;
    /**
     * Written only when refCount leaves 0 and read only when it returns to 0.
     */
    public String globalNotifyCallbackRef;
    /**
     * Zero means no global subscription is held; the next page to be created will make one.
     */
    public int refCount;

    public static final class Companion {
        public static final KProperty[] $$delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Lcom/tencent/tmes/jalderel/base/GlobalNotifyManager;");
            Reflection.property1(reference);
            properties[0] = reference;
            $$delegatedProperties = properties;
        }

        public final GlobalNotifyManager getInstance() {
            Lazy lazy = GlobalNotifyManager.lazyInstance$delegate;
            KProperty property = $$delegatedProperties[0];
            return (GlobalNotifyManager) lazy.getValue();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface Callback {
    }
}
