/*
 * Holds the current room data as a lazily built singleton. Reads go through getRoomInfo, which
 * falls back to the native roomInfo string when nothing is stored. The global notify handler
 * replaces roomInfo directly on room updates and reads listener.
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

public final class RoomInfo {
    public static final Companion companion = new Companion(null);
    public static final Lazy instanceLazy = a.b.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, RoomInfoFactory.INSTANCE);
    /**
     * The global notify handler casts a non-null listener to SubscribePushPanel.RoomListener, so
     * only that type may be set here.
     */
    public Listener listener;
    public a.b.a.a.i.b.a.c roomInfo;

    public RoomInfo() {
    }

    public final a.b.a.a.i.b.a.c getRoomInfo() {
        a.b.a.a.i.b.a.c cVar = this.roomInfo;
        // Only a successful parse is cached. A blank or unparsable native string yields a fresh
        // empty object on each call, so later calls retry the native read.
        if (cVar == null) {
            String nativeData = NativeBridge3.companion.getNativeData("roomInfo");
            if (!StringsKt.isBlank(nativeData)) {
                try {
                    // Lets the checked JSON exception be caught below.
                    if (false) {
                        throw (a.b.a.a.i.b.a.b_2) null;
                    }
                    cVar = new a.b.a.a.i.b.a.c(nativeData);
                    String string = cVar.toString();
                    NativeBridge3.companion.log("RoomInfo", DataReporter.DEBUG, string);
                    this.roomInfo = cVar;
                } catch (a.b.a.a.i.b.a.b_2 unused) {
                    cVar = new a.b.a.a.i.b.a.c();
                }
            } else {
                cVar = new a.b.a.a.i.b.a.c();
            }
        }
        return cVar;
    }

    public final boolean isLive() {
        // Live means roomStatus equals 1. Status 2 is the one on which the notify handler closes
        // the subscribe panel view.
        return getRoomInfo().d("roomStatus") == 1;
    }

    public final String getRoomId() {
        return getRoomInfo().f("roomId");
    }

    public RoomInfo(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Companion {
        public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;"))};
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }


        /**
         * Returns the same instance on every call.
         */
        public final RoomInfo getInstance15() {
            Lazy c = RoomInfo.instanceLazy;
            KProperty hv = $$delegatedProperties[0];
            return (RoomInfo) c.getValue();
        }
    }

    public interface Listener {
    }
}
