package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import s.b.a.a.a.v;

public final class PagerBridgeKt {
    static {
        KProperty[] propertyArray = new KProperty[1];
        PropertyReference1Impl bridgeModuleProperty = new PropertyReference1Impl(Reflection.a.a(PagerBridgeKt.class, "shared-compat_release"), "bridgeModule",
                "getBridgeModule(Lcom/tencent/jalderel/core/base/IPagerId;)Lcom/tencent/tmes/jalderel/base/BridgeModule;");
        Reflection.a.a(bridgeModuleProperty);
        propertyArray[0] = bridgeModuleProperty;
    }

    /**
     * Both pager and callback must be non-null; either null throws.
     */
    public static final String callWithPagerId(v pager, int i, Function0<Unit> callback) {
        if (pager == null) {
            Intrinsics.a("receiver$0");
            throw null;
        } else if (callback != null) {
            return s.b.a.a.a.i.a(pager.h(), i, callback);
        } else {
            Intrinsics.a("callback");
            throw null;
        }
    }
}
