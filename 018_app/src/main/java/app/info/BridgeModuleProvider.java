package app.info;

import core.base.BaseModule;
import core.manager.ModuleFinder;
import core.manager.ModuleKey;
import core.pager.PageBase;

public final class BridgeModuleProvider extends BaseModule {
    public static final BridgeModuleProvider instance = new BridgeModuleProvider();

    /**
     * Resolved against the current pager on each call, so it fails if no pager is current.
     */
    public final BridgeModule getBridgeModule() {
        PageBase pager = (PageBase) ModuleFinder.instance.getPager(ModuleKey.instance.getCurrentPagerId());
        return (BridgeModule) pager.getModule("TMESKRBridgeModule");
    }
}
