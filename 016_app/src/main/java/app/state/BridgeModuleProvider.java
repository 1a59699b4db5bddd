/*
 * Singleton that fetches the bridge module from the module registry of the current context;
 * BasePager uses it to register key-code filters.
 */
package app.state;

import app.core.util2.ModuleBase;
import app.jalderel.module.ContextHolder;
import app.jalderel.module.ModuleRegistry;
import app.jalderel.page.PagerBase;

public final class BridgeModuleProvider extends ModuleBase {
    public static final BridgeModuleProvider instance = new BridgeModuleProvider();

    public final TmesBridgeModule getBridgeModule() {
        return (TmesBridgeModule) ((PagerBase) ModuleRegistry.companion.getRegistry(ContextHolder.instance.getCurrent())).getModule("TMESKRBridgeModule");
    }
}
