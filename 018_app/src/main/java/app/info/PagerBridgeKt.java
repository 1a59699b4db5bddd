package app.info;

import core.base.KuiklyUtils;
import core.base.PagerContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Holds the bridge call helper as an extension on a pager context.
 */
public final class PagerBridgeKt {
    static {
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinPackage(PagerBridgeKt.class, "shared-compat_release"), "bridgeModule", "getBridgeModule(Lcom/tencent/jalderel/core/base/IPagerId;)Lcom/tencent/tmes/jalderel/base/BridgeModule;");
        Reflection.property1(reference);
        KProperty[] delegatedProperties = new KProperty[]{reference};
    }

    /**
     * Routes the call through the context's pager id, so the callback is bound to that pager.
     */
    public static final String callBridge(PagerContext $this$callBridge, int code, Function0<Unit> callback) {
        return KuiklyUtils.callBridge($this$callBridge.getPagerId(), code, callback);
    }
}
