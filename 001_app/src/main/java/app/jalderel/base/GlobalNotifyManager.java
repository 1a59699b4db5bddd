/*
 * Holds the one global notify subscription shared by all pages. BasePager raises refCount in
 * onCreate and lowers it in onPageWillDestroy. It registers the handler when the count is 0 and
 * removes it when the count returns to 0.
 */
package app.jalderel.base;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.core.util.LazyUtil;


public final class GlobalNotifyManager {

    public static final Companion companion = new Companion(null);
    public static final Lazy lazyInstance = LazyUtil.createLazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            GlobalNotifyManagerFactory.INSTANCE
    );
    /**
     * Number of open pages using the shared subscription.
     */
    public int refCount;
    /**
     * Ref from addNotify, needed to remove the subscription when the last page goes.
     */
    public String globalNotifyCallbackRef;
    /**
     * GlobalNotifyHandler reads this on each notify.
     */
    public Callback listener;

    public interface Callback {

    }
    public static final class Companion {
        public static final KProperty[] delegatedProps;

        static {
            KProperty[] props = new KProperty[1];
            PropertyReference1Impl instanceRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class),
                    "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/GlobalNotifyManager;");
            Reflection.property1(instanceRef);
            props[0] = instanceRef;
            delegatedProps = props;
        }

        public Companion() {
        }

        public final GlobalNotifyManager getInstance() {
            return (GlobalNotifyManager) lazyInstance.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
