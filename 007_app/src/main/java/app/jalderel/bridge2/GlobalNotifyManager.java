/*
 * Process-wide state, built on the first getInstance call through GlobalNotifyManagerFactory, that
 * lets every BasePager share one jalderelGlobalNotify registration. BasePager.onCreate registers
 * only when refCount is 0 and then increments the count. onPageWillDestroy decrements it and
 * removes the registration with notifyCallbackRef once it reaches 0. The registration's listener
 * is built around this object.
 */
package app.jalderel.bridge2;

import app.core.util.LazyUtil;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Shared state for the single jalderelGlobalNotify registration used by all pages.
 */
public final class GlobalNotifyManager {

    /**
     * Callback id for the shared registration. onPageWillDestroy throws if it is null when the
     * count reaches 0.
     */
    public String notifyCallbackRef;
    public Listener listener;
    /**
     * Number of pages created and not yet destroyed. It goes from 0 to 1 on the first onCreate and
     * back to 0 on the last onPageWillDestroy.
     */
    public int refCount;

    public static final class Companion {
        public static final KProperty[] properties;

        static {
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/GlobalNotifyManager;");
            Reflection.property1(instanceProperty);
            properties = new KProperty[]{instanceProperty};
        }

        public Companion() {
        }

        public final GlobalNotifyManager getInstance() {
            return (GlobalNotifyManager) instanceLazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public interface Listener {
    }

    public static final Companion Companion = new Companion(null);
    public static final Lazy instanceLazy = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, GlobalNotifyManagerFactory.INSTANCE);
}
