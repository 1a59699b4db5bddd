package app.model;

import app.jalderel.bridge3.JalderelNativeBridge;
import app.jalderel.bridge3.LogLevel;
import t.p.c.t_2;

/* 全局网络状态 */
public final class NetworkStatus {
    public NetworkType status;

    public static final Companion companion = new Companion(null);

    /**
     * Requested in SYNCHRONIZED mode, so concurrent first callers share the one instance built by
     * NetworkStatusFactory.
     */
    public static final t.c lazyInstance = s.b.a.a.a.i.a(t.e.SYNCHRONIZED, NetworkStatusFactory.INSTANCE);

    public NetworkStatus() {
        this.status = NetworkType.UNKNOWN;
    }

    public NetworkStatus(t.p.c.f marker) {
        this();
    }

    public final void updateStatus(s.b.a.a.i.b.a.c data) {
        NetworkType[] values;
        if (data == null) {
            t.p.c.j.a("data");
            throw null;
        }
        /* 状态值加1即为枚举下标，越界时视为未知 */
        int index = data.d("networkStatus") + 1;
        // Values below -1 would give a negative index, so they map to UNKNOWN here.
        if (index < 0) {
            this.status = NetworkType.UNKNOWN;
        } else {
            values = NetworkType.values();
            this.status = index <= values.length - 1 ? values[index] : NetworkType.UNKNOWN;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("update status:");
        sb.append(data);
        String content = sb.toString();
        if (content == null) {
            t.p.c.j.a("content");
            throw null;
        }
        JalderelNativeBridge.instance.log("TMESNetworkStatus", LogLevel.DEBUG, content);
    }

    /* 伴生对象 */
    public static final class Companion {
        public static final t.s.h[] properties;

        static {
            t.s.h[] array = new t.s.h[1];
            t.p.c.q property = new t.p.c.q(t_2.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            t_2.a.a(property);
            array[0] = property;
            properties = array;
        }

        public Companion() {
        }

        public Companion(t.p.c.f marker) {
            this();
        }

        /**
         * The properties entry is read but only the lazy holder decides which instance is
         * returned.
         */
        public final NetworkStatus getInstance() {
            t.c lazy = NetworkStatus.lazyInstance;
            t.s.h property = properties[0];
            return (NetworkStatus) lazy.a();
        }
    }
}
