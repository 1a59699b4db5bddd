/*
 * Holds the current network type on one shared object and updates it from status messages.
 * instance keeps a holder built from NetworkStatusFactory in SYNCHRONIZED mode, and
 * Companion.getInstance returns the object that holder supplies. updateNetworkStatus reads an
 * integer status, maps it onto NetworkType by position and logs the raw message.
 */
package app.state2;

import app.net.LogLevel;
import app.net.Utils;
import l.b.a.a.i.b.a.c;
import m.p.c.h;
import m.p.c.q;

public final class NetworkStatus {

    public static final NetworkStatusCompanion Companion = new NetworkStatusCompanion((m.p.c.e) null);
    public static final m.c instance = l.b.a.a.a.i.a(m.e.SYNCHRONIZED, NetworkStatusFactory.INSTANCE);
    /**
     * Starts as UNKNOWN and changes only through updateNetworkStatus.
     */
    public NetworkType networkStatus = NetworkType.UNKNOWN;
    /**
     * A null data ends in an exception, leaving networkStatus unchanged.
     */
    public final void updateNetworkStatus(c data) {
        int lastIndex;
        if (data == null) {
            h.a("data");
            throw null;
        }
        NetworkType networkType = NetworkType.UNKNOWN;
        int status = data.d("networkStatus");
        // status codes start at -1, so they are shifted by one to index the enum
        int index = status + 1;
        // Codes outside the range fall back to UNKNOWN. Example: status 1 gives index 2, which is
        // WIFI; status 3 gives index 4, past WWAN at 3, so UNKNOWN; status -2 gives index -1, also
        // UNKNOWN.
        if (index >= 0) {
            lastIndex = NetworkType.values().length - 1;
            if (index <= lastIndex) {
                networkType = NetworkType.values()[index];
            }
        }
        this.networkStatus = networkType;
        String str = "update status:" + data;
        if (str != null) {
            Utils.instance.log("TMESNetworkStatus", LogLevel.DEBUG, str);
        } else {
            h.a("content");
            throw null;
        }
    }

    public static final class NetworkStatusCompanion {
        /**
         * Holds a single entry, filled once in the static block.
         */
        public static final m.s.h[] $$delegatedProperties;

        public NetworkStatusCompanion() {
        }

        static {
            m.s.h[] properties = new m.s.h[1];
            m.p.c.n property = new m.p.c.n(q.a(NetworkStatusCompanion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            q.a.a(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        /**
         * Returns the object supplied by the shared instance holder.
         */
        public final NetworkStatus getInstance() {
            m.c lazy = NetworkStatus.instance;
            m.s.h property = $$delegatedProperties[0];
            return (NetworkStatus) lazy.a();
        }

        public /* synthetic */ NetworkStatusCompanion(m.p.c.e marker) {
        }
    }

    public NetworkStatus() {
    }

    public /* synthetic */ NetworkStatus(m.p.c.e marker) {
    }

}
