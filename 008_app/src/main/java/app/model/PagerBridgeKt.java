/*
 * Schedules a callback for a pager. setTimeout checks its arguments, hands the pager's id, the
 * delay and the callback to LazyUtil.requestWithCallback, and returns the string that call gives
 * back.
 */
package app.model;

import app.core.util.LazyUtil;
import com.tencent.kuikly.core.base.ContainerNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PagerBridgeKt {
    static {
        KProperty[] propertyArray = new KProperty[1];
        PropertyReference1Impl bridgeModuleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinPackage(PagerBridgeKt.class, "shared-compat_release"), "bridgeModule",
                "getBridgeModule(Lcom/tencent/jalderel/core/base/IPagerId;)Lcom/tencent/tmes/jalderel/base/BridgeModule;");
        Reflection.property1(bridgeModuleProperty);
        propertyArray[0] = bridgeModuleProperty;
    }

    public static final String setTimeout(ContainerNode<?, ?> pager, int delay, Function0<Unit> callback) {
        // A null pager or a null callback throws before anything is scheduled. The delay is passed
        // through unchecked, so zero or negative values reach LazyUtil as given.
        if (pager == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else if (callback != null) {
            return LazyUtil.requestWithCallback(pager.pagerId, delay, callback);
        } else {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
    }
}
