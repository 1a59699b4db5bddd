/*
 * Holds ticket info as a lazily built singleton, loading it on first read from the native
 * ticketsInfo string. Once a parse has succeeded, repeated reads return the cached object.
 */
package app.jalderel.base;

import app.bridge2.DataReporter;
import app.bridge2.NativeBridge3;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class StatisticalTime {
    public static final Companion companion = new Companion(null);
    public static final Lazy instanceLazy = a.b.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, StatisticalTimeFactory.INSTANCE);
    /**
     * Stays null until a native string parses successfully.
     */
    public a.b.a.a.i.b.a.c ticketsInfo;

    public StatisticalTime() {
    }

    public final a.b.a.a.i.b.a.c getTicketsInfo() {
        a.b.a.a.i.b.a.c cVar = this.ticketsInfo;
        // A blank native string or a parse failure returns a new empty object that is not cached,
        // so the next call reads the native data again. Callers cannot tell an empty result from
        // missing data.
        if (cVar == null) {
            String nativeData = NativeBridge3.companion.getNativeData("ticketsInfo");
            if (!StringsKt.isBlank(nativeData)) {
                try {
                    // Lets the checked JSON exception be caught below.
                    if (false) {
                        throw (a.b.a.a.i.b.a.b_2) null;
                    }
                    cVar = new a.b.a.a.i.b.a.c(nativeData);
                    // Unlike RoomInfo, the value is cached before it is logged.
                    this.ticketsInfo = cVar;
                    String string = cVar.toString();
                    NativeBridge3.companion.log("TicketsInfo", DataReporter.DEBUG, string);
                } catch (a.b.a.a.i.b.a.b_2 unused) {
                    cVar = new a.b.a.a.i.b.a.c();
                }
            } else {
                cVar = new a.b.a.a.i.b.a.c();
            }
        }
        return cVar;
    }

    public StatisticalTime(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Companion {
        public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;"))};
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }


        /**
         * Created on the first call in SYNCHRONIZED mode and shared afterwards.
         */
        public final StatisticalTime getInstance16() {
            Lazy b = StatisticalTime.instanceLazy;
            KProperty hv = $$delegatedProperties[0];
            return (StatisticalTime) b.getValue();
        }
    }
}
