/*
 * Process-wide holder of the shared global notify subscription. Companion.getInstance builds one
 * instance on first use through GlobalNotifyManagerFactory, in synchronized lazy mode.
 */
package app.jalderel.base;

import app.core.util.CommonUtilsKt;

import b.r.c.s;

public final class GlobalNotifyManager {
    public static final Companion companion = new Companion(null);
    public static final b.c lazyInstance = CommonUtilsKt.createLazy(b.e.SYNCHRONIZED, GlobalNotifyManagerFactory.INSTANCE);
    /**
     * Number of live BasePager instances. A page registers the handler when this is 0 before its
     * increment, and releases the reference when it is 0 after its decrement.
     */
    public int refCount;
    /**
     * Reference from addNotify. It is set only while refCount goes from 0 to 1.
     */
    public String globalNotifyCallbackRef;
    public Callback listener;

    public interface Callback { }

    public static final class Companion {
        public static final b.u.h[] delegatedProps;

        static {
            b.u.h[] properties = new b.u.h[1];
            b.r.c.n instanceProperty = new b.r.c.n(s.a(Companion.class), "instance",
                    "getInstance()Lcom/tencent/tmes/jalderel/base/GlobalNotifyManager;");
            s.a.a(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProps = properties;
        }

        public Companion() {
        }

        public final GlobalNotifyManager getInstance() {
            b.c lazy = GlobalNotifyManager.lazyInstance;
            b.u.h property = delegatedProps[0];
            return (GlobalNotifyManager) lazy.a();
        }

        public Companion(b.r.c.e marker) {
            this();
        }
    }
}
