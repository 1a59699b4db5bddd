/*
 * Keeps one shared network state: getInstance returns a lazily created instance, built in
 * synchronized mode, whose status starts as UNKNOWN. updateStatus replaces that status from the
 * networkStatus integer in a JSON object and logs the whole object.
 */
package app.state;

import app.core.util2.CoreUtilsKt;
import app.http2.DataReporter2;
import app.http2.HttpManager;
import app.json.JSONObject;
import d.p.c.h;
import d.p.c.n;
import d.p.c.q;

public final class Network {
    public static final Companion Companion = new Companion(null);
    public static final d.c_2 lazyInstance = CoreUtilsKt.lazyWithMode(d.e.SYNCHRONIZED, NetworkInfoFactory.INSTANCE);
    public NetworkType status = NetworkType.UNKNOWN;

    public Network() {
    }

    /**
     * A null data argument reports the parameter name through h.a and ends in an exception, so
     * callers must pass a non-null object.
     */
    public final void updateStatus(JSONObject data) {
        if (data == null) {
            h.a("data");
            throw null;
        }
        // The native value is offset by one from NetworkType's ordinals; out-of-range values map to UNKNOWN.
        int index = data.getInt("networkStatus") + 1;
        NetworkType[] types = NetworkType.values();
        NetworkType newStatus;
        // For example a networkStatus of -1 gives index 0, the first constant, while -2 gives -1
        // and falls back to UNKNOWN.
        if (index >= 0 && index <= types.length - 1) {
            newStatus = types[index];
        } else {
            newStatus = NetworkType.UNKNOWN;
        }
        status = newStatus;
        DataReporter2.INSTANCE.log("TMESNetworkStatus", HttpManager.DEBUG, "update status:" + data);
    }

    public Network(d.p.c.e marker) {
    }

    public static final class Companion {
        public static final d.s.h[] $$delegatedProperties;

        static {
            n property = new n(q.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            q.a.a(property);
            $$delegatedProperties = new d.s.h[]{property};
        }

        public Companion() {
        }

        public final Network getInstance() {
            return (Network) Network.lazyInstance.a();
        }

        public Companion(d.p.c.e marker) {
        }
    }
}
