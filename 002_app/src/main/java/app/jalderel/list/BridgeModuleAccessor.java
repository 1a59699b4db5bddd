/*
 * Looks up the bridge module registered on the current page host and returns it as a
 * GlobalNotifyManager.
 */
package app.jalderel.list;

import app.core.util2.ModuleBase;
import app.module.ContextHolder;
import app.module.ModuleRegistry;
import app.page.PagerBase;

/**
 * Module获取扩展
 */
public final class BridgeModuleAccessor extends ModuleBase {
    public static final BridgeModuleAccessor INSTANCE = new BridgeModuleAccessor();

    /**
     * 从当前页面获取Bridge模块
     */
    public final GlobalNotifyManager getBridgeModule() {
        // The host comes from the module registry using the shared context, and the module is
        // found by the name that GlobalNotifyManager reports.
        PagerBase host = (PagerBase) ModuleRegistry.Companion.getModuleHost(ContextHolder.instanceLazy.getValue());
        Object module = host.getModule("TMESKRBridgeModule");

        return (GlobalNotifyManager) module;
    }
}
