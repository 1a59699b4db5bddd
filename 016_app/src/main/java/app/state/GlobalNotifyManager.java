/*
 * Lazily created singleton that tracks the one global notify subscription shared by all BasePager
 * pages. Each page's created call raises refCount; the first one stores the subscription reference
 * in globalNotifyCallbackRef. The pageWillDestroy call that brings the count back to zero removes
 * that subscription.
 */
package app.state;

import app.core.util2.CoreUtilsKt;
import d.p.c.r;

public final class GlobalNotifyManager {
    public static final GlobalNotifyManagerCompanion companion = new GlobalNotifyManagerCompanion((d.p.c.e) null);
    public static final d.c_2 lazyInstance = CoreUtilsKt.lazyWithMode(d.e.SYNCHRONIZED, GlobalNotifyManagerFactory.INSTANCE);
    public String globalNotifyCallbackRef;
    public GlobalNotifyListener listener;
    /**
     * Must stay balanced with created and pageWillDestroy calls, or the shared subscription is
     * removed early or kept open.
     */
    public int refCount;

    public static final class GlobalNotifyManagerCompanion {
        public static final d.s.h[] properties;

        static {
            d.s.h[] hVarArr = new d.s.h[1];
            d.p.c.n nVar = new d.p.c.n(r.a(GlobalNotifyManagerCompanion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/GlobalNotifyManager;");
            r.a.a(nVar);
            hVarArr[0] = nVar;
            properties = hVarArr;
        }

        public GlobalNotifyManagerCompanion(d.p.c.e eVar) {
        }

        public GlobalNotifyManagerCompanion() {
        }

        /**
         * Returns the same instance on every call; the lazy holder builds it once in synchronized
         * mode.
         */
        public final GlobalNotifyManager getInstance() {
            d.c_2 lazyInstance = GlobalNotifyManager.lazyInstance;
            d.s.h property = properties[0];
            return (GlobalNotifyManager) lazyInstance.a();
        }
    }

    public interface GlobalNotifyListener {
    }
}
