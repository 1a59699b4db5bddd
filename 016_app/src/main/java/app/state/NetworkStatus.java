/*
 * Lazily created singleton holding the current network type, updated by GlobalNotifyHandler on
 * networkStatusChanged events. updateStatus maps the payload's integer networkStatus to a
 * NetworkType by position, falls back to UNKNOWN for codes outside the enum, and logs the payload.
 */
package app.state;

import app.core.util2.CoreUtilsKt;
import app.http2.DataReporter;
import app.http2.NativeBridge2;
import app.json.JsonObject;
import d.p.c.r;

public final class NetworkStatus {
    public static final Companion Companion = new Companion((d.p.c.e) null);
    public static final d.c_2 lazyInstance = CoreUtilsKt.lazyWithMode(d.e.SYNCHRONIZED, NetworkInfoFactory.INSTANCE);
    /**
     * UNKNOWN until the first update.
     */
    public NetworkType status = NetworkType.UNKNOWN;

    public static final class Companion {
        public static final d.s.h[] properties;

        static {
            d.s.h[] hVarArr = new d.s.h[1];
            d.p.c.n nVar = new d.p.c.n(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            r.a.a(nVar);
            hVarArr[0] = nVar;
            properties = hVarArr;
        }

        public Companion(d.p.c.e eVar) {
        }

        public Companion() {
        }

        public final NetworkStatus getInstance() {
            d.c_2 lazyInstance = NetworkStatus.lazyInstance;
            d.s.h property = properties[0];
            return (NetworkStatus) lazyInstance.a();
        }
    }

    public NetworkStatus(d.p.c.e eVar) {
    }

    public NetworkStatus() {
    }

    public final void updateStatus(JsonObject jsonObject) {
        NetworkType[] values;
        if (jsonObject != null) {
            // Status codes start at -1, so shift by one to index the enum values
            int i2 = jsonObject.getInt("networkStatus") + 1;
            // Example: networkStatus -1 gives index 0, the first constant; -2 gives -1, which maps
            // to UNKNOWN.
            if (i2 < 0 || (values = NetworkType.values()) == null) {
                this.status = NetworkType.UNKNOWN;
            } else if (i2 <= values.length - 1) {
                this.status = values[i2];
            } else {
                this.status = NetworkType.UNKNOWN;
            }
            String sb = "update status:" + jsonObject;
            if (sb != null) {
                NativeBridge2.instance.log("TMESNetworkStatus", DataReporter.DEBUG, sb);
            } else {
                d.p.c.h.a("content");
                throw null;
            }
        } else {
            // Null data ends in a throw.
            d.p.c.h.a("data");
            throw null;
        }
    }
}
