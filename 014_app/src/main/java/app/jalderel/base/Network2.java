/*
 * Keeps the latest network state as a lazily built, process-wide singleton. Global network
 * notifications call updateStatus, which reads the networkStatus code, maps it to a NetworkType
 * and logs the payload.
 */
package app.jalderel.base;

import app.bridge2.DataReporter;
import app.bridge2.NativeBridge3;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class Network2 {
    public static final Companion companion = new Companion(null);
    /**
     * Built on the first getInstance13 call in SYNCHRONIZED mode, so concurrent first calls share
     * one instance.
     */
    public static final Lazy instanceLazy = a.b.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, Factory.INSTANCE);
    /**
     * Stays UNKNOWN until the first update.
     */
    public NetworkType networkStatus = NetworkType.UNKNOWN;

    static final class Factory extends Lambda implements Function0<Network2> {
        public static final Factory INSTANCE = new Factory();

        Factory() {
            super(0);
        }

        @Override
        public final Network2 invoke() {
            return new Network2(null);
        }
    }

    public Network2(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    }

    public Network2() {
    }

    // Status codes start at -1, so they are shifted by one to index the enum.
    public final void setStatus(int i) {
        // Example: code 1 gives index 2, which is WIFI, and code -1 gives index 0, which is
        // UNKNOWN. Codes below -1 or above 2 fall outside the array and also give UNKNOWN.
        this.networkStatus = (i + 1) >= 0 && (i + 1) <= ArraysKt.getLastIndex(NetworkType.values()) ? NetworkType.values()[1 + i] : NetworkType.UNKNOWN;
    }

    public final void updateStatus(a.b.a.a.i.b.a.c cVar) {
        setStatus(cVar.d("networkStatus"));
        String str = "update status:" + cVar;
        NativeBridge3.companion.log("TMESNetworkStatus", DataReporter.DEBUG, str);
    }

    public static final class Companion {
        public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/Network;"))};
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }


        /**
         * Returns the same instance on every call.
         */
        public final Network2 getInstance13() {
            Lazy b = Network2.instanceLazy;
            KProperty hv = $$delegatedProperties[0];
            return (Network2) b.getValue();
        }
    }
}
