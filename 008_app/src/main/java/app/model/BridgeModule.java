/*
 * Bridge module named "TMESKRBridgeModule" that forwards method calls with their params turned to
 * strings. It also sends the key-code filter list built by BasePager.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BridgeModule extends s.b.a.a.h.h {
    public final void registerKeyCodeFilters(s.b.a.a.i.b.a.a keyCodeInfo) {
        if (keyCodeInfo != null) {
            // The filter list is wrapped under "keyCodeInfos" and sent to
            // "registerKeycodeFilterList" through callMethod with no callback.
            s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
            params.a_3.put("keyCodeInfos", keyCodeInfo);
            callMethod("registerKeycodeFilterList", params, null);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "keyCodeInfo");
        throw null;
    }

    public final String callMethodSync(String method, s.b.a.a.i.b.a.c params, Function1<? super s.b.a.a.i.b.a.c, Unit> callback) {
        // Differs from callMethod only by passing true as the last argument and returning the
        // result as a string. Null params are sent as null.
        return a(false, method, params != null ? params.toString() : null, callback, true).toString();
    }

    public final void callMethod(String method, s.b.a.a.i.b.a.c params, Function1<? super s.b.a.a.i.b.a.c, Unit> callback) {
        a(false, method, params != null ? params.toString() : null, callback, false);
    }

    @Override
    public String a() {
        return "TMESKRBridgeModule";
    }
}
