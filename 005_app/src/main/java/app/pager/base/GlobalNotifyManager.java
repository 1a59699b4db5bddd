/*
 * Holds the global notify listener, count and tag, and exposes an instance through
 * Companion.getInstance, which returns the value of instance$delegate built by NodeHelpers.lazy
 * with GlobalNotifyManagerInitializer.
 */
package app.pager.base;

import app.core.base.NodeHelpers;

public final class GlobalNotifyManager {
    /**
     * Set up during class initialization, before Companion is assigned;
     * GlobalNotifyManagerInitializer.a constructs each GlobalNotifyManager it hands out.
     */
    public static final o.c instance$delegate = NodeHelpers.lazy(o.e.SYNCHRONIZED, (o.r.b.a) GlobalNotifyManagerInitializer.INSTANCE);
    public int count;
    public Listener listener;
    public String tag;
    public static final Companion Companion = new Companion(null);

    public interface Listener {
    }

    public static final class Companion {
        public static final o.u.h[] $$delegatedProperties;

        static {
            o.u.h[] properties = new o.u.h[1];
            o.r.c.n_2 property = new o.r.c.n_2(o.r.c.r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/GlobalNotifyManager;");
            o.r.c.r.a.a(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public Companion(o.r.c.e marker) {
        }

        public final GlobalNotifyManager getInstance() {
            o.c lazy = GlobalNotifyManager.instance$delegate;
            o.u.h property = $$delegatedProperties[0];
            return (GlobalNotifyManager) lazy.a();
        }

        public Companion() {
        }
    }
}
