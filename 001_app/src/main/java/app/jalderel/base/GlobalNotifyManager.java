package app.jalderel.base;

import app.core.util.LazyUtil;

import b.r.c.r;

/**
 * A shared singleton. refCount counts the pages that share one global-notify subscription, and
 * globalNotifyCallbackRef holds the reference that the last page removes.
 */
public final class GlobalNotifyManager {

    public static final Companion companion = new Companion(null);
    public static final b.c lazyInstance = LazyUtil.createLazy(
            b.e.SYNCHRONIZED,
            GlobalNotifyManagerFactory.INSTANCE
    );
    public int refCount;
    public String globalNotifyCallbackRef;
    public Callback listener;

    public interface Callback {

    }
    public static final class Companion {
        public static final b.u.h[] delegatedProps;

        static {
            b.u.h[] props = new b.u.h[1];
            b.r.c.n n = new b.r.c.n(r.a(Companion.class),
                    "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/GlobalNotifyManager;");
            r.a.a(n);
            props[0] = n;
            delegatedProps = props;
        }

        public Companion() {
        }

        public final GlobalNotifyManager getInstance() {
            b.c lazy = lazyInstance;
            b.u.h h = delegatedProps[0];
            return (GlobalNotifyManager) lazy.a();
        }

        public Companion(b.r.c.e marker) {
        }
    }
}
