/*
 * Keeps the last reported network type. updateStatus reads networkStatus from the given object,
 * shifts it by one onto NetworkType ordinals and stores the match, falling back to UNKNOWN.
 * getInstance returns whatever the static instance holder, built with InstanceFactory, yields.
 */
package app.list;

import app.jalderel.bridge.JalderelNativeBridge;
import app.jalderel.bridge.LogLevel;
import d.b.a.a.a.i;
import app.json.value.c;
import e.p.c.r;

public final class NetworkMonitor2 {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public static final e.s.h[] $$delegatedProperties;

        static {
            e.s.h[] properties = new e.s.h[1];
            e.p.c.o reference = new e.p.c.o(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;");
            r.a.a(reference);
            properties[0] = reference;
            $$delegatedProperties = properties;
        }

        public Companion() {
        }

        public final NetworkMonitor2 getInstance() {
            e.c lazy = NetworkMonitor2.instance;
            e.s.h property = $$delegatedProperties[0];
            return (NetworkMonitor2) lazy.a();
        }

        public Companion(e.p.c.e_2 marker) {
            this();
        }
    }

    public static final e.c instance = i.a(e.e_2.SYNCHRONIZED, InstanceFactory.INSTANCE);

    /**
     * Stays UNKNOWN until updateStatus is first called.
     */
    public NetworkType networkType = NetworkType.UNKNOWN;

    public final void updateStatus(c paramMap) {
        if (paramMap != null) {
            // Status codes start at -1, so they are shifted onto the enum ordinals.
            int indexOf = paramMap.d("networkStatus") + 1;
            // The lookup uses declaration order because NetworkType does not store its constructor
            // argument, so reordering the enum changes every mapping.
            NetworkType[] types = NetworkType.values();
            NetworkType networkType2 = NetworkType.UNKNOWN;
            // For example, status 1 gives index 2, which is WIFI, and -1 gives UNKNOWN. Status 3
            // gives index 4 and -2 gives index -1; both are out of range, so the result is
            // UNKNOWN.
            if (indexOf >= 0) {
                if (indexOf <= types.length - 1) {
                    networkType2 = types[indexOf];
                }
            }
            this.networkType = networkType2;
            JalderelNativeBridge.Companion.log("TMESNetworkStatus", LogLevel.DEBUG, "update status:" + paramMap);
            return;
        }
        // A null argument throws instead of resetting the type.
        e.p.c.h.a("data");
        throw null;
    }

    public NetworkMonitor2() {
    }

    public NetworkMonitor2(e.p.c.e_2 marker) {
        this();
    }
}
