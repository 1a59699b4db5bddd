package app.base.bridge;

import com.tencent.kuikly.core.manager.PagerManager;

/**
 * Resolves the bridge module from the page that is current at the time of the call, not from a
 * fixed page.
 */
public final class BridgeModuleProvider {
    public static final BridgeModuleProvider instance =
            new BridgeModuleProvider();

    public final JalderelBridgeModule getBridgeModule() {
        // The cast fails if the registered module under this name is not a JalderelBridgeModule.
        return (JalderelBridgeModule)
                PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("TMESKRBridgeModule");
    }
}
