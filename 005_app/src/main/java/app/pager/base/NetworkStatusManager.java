/*
 * Keeps the latest network kind reported in global notifications. updateNetworkStatus maps the
 * integer "networkStatus" onto a NetworkType by ordinal, stores it in networkStatus and logs the
 * payload. The instance comes from Companion.getInstance through a NodeHelpers.lazy delegate.
 */
package app.pager.base;

import app.core.base.NodeHelpers;
import app.core.json.JsonObject;
import app.pager.util.AppLogger;
import app.pager.util.LogLevel;

public final class NetworkStatusManager {
    public static final o.c instance$delegate;
    /**
     * Stays UNKNOWN until the first update.
     */
    public NetworkType networkStatus = NetworkType.UNKNOWN;
    public static final Companion Companion = new Companion(null);

    public NetworkStatusManager() {
    }

    /**
     * Called by GlobalNotifyHandler for "networkStatusChanged"; a null payload is rejected before
     * anything changes.
     */
    public final void updateNetworkStatus(JsonObject jsonObject) {
        if (jsonObject == null) {
            o.r.c.h.a("data");
            throw null;
        }
        // the reported status starts at -1, so shift it onto the enum ordinals
        int index = jsonObject.getInt("networkStatus") + 1;
        // Example: status 1 gives index 2, which is WIFI, and status -1 gives UNKNOWN; reordering
        // the NetworkType constants would change this mapping.
        NetworkType[] values = NetworkType.values();
        NetworkType networkType;
        // Out-of-range values, such as 3 (index 4) or -2 (index -1), fall back to UNKNOWN instead
        // of throwing.
        if (index >= 0 && index <= values.length - 1) {
            networkType = values[index];
        } else {
            networkType = NetworkType.UNKNOWN;
        }
        this.networkStatus = networkType;
        String str = "update status:" + jsonObject;
        if (str == null) {
            o.r.c.h.a("content");
            throw null;
        }
        AppLogger.instance.log("TMESNetworkStatus", LogLevel.DEBUG, str);
    }

    public NetworkStatusManager(o.r.c.e marker) {
    }

    public static final class Companion {
        public static final o.u.h[] $$delegatedProperties;

        static {
            o.u.h[] properties = new o.u.h[1];
            o.r.c.n_2 property = new o.r.c.n_2(o.r.c.r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            o.r.c.r.a.a(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public Companion(o.r.c.e marker) {
        }

        public final NetworkStatusManager getInstance() {
            o.c lazy = NetworkStatusManager.instance$delegate;
            o.u.h property = $$delegatedProperties[0];
            return (NetworkStatusManager) lazy.a();
        }

        public Companion() {
        }
    }

    static {
        // The delegate is created with NetworkStatusManagerInitializer, whose a() builds the
        // manager.
        o.e mode = o.e.SYNCHRONIZED;
        instance$delegate = NodeHelpers.lazy(mode, (o.r.b.a) NetworkStatusManagerInitializer.INSTANCE);
    }
}
