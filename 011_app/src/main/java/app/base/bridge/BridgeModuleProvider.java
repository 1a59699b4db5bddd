package app.base.bridge;

import app.kit.core.runtime.common.SingletonBase;
import app.kit.core.runtime.manager.bridge.ViewRegistry;
import app.kit.core.runtime.manager.pager.ViewHelper;
import app.kit.core.runtime.page.PageBase;

/**
 * Resolves the bridge module from the page that is current at the time of the call, not from a
 * fixed page.
 */
public final class BridgeModuleProvider extends SingletonBase {
    public static final BridgeModuleProvider instance =
            new BridgeModuleProvider();

    public final JalderelBridgeModule getBridgeModule() {
        // The cast fails if the registered module under this name is not a JalderelBridgeModule.
        return (JalderelBridgeModule)
                ((PageBase) ViewHelper.from(ViewRegistry.current())).getModule("TMESKRBridgeModule");
    }
}
