/*
 * Singleton module that looks up the bridge module BasePager uses to register key-code filters.
 */
package app.jalderel.list;

import app.bridge.registry.ContextHolder;
import app.bridge.registry.ModuleRegistry;
import app.core.util2.ModuleBase;
import app.pager.PagerBase;

public final class BasePagerEventCallback extends ModuleBase {
    public static final BasePagerEventCallback instance = new BasePagerEventCallback();

    public BasePagerEventCallback() {
    }

    /**
     * Resolves the registry module for the current context and fetches the named bridge module
     * from it; either cast throws if the type differs.
     */
    public final BasePager2 getBridgeModule() {
        return (BasePager2) ((PagerBase) ModuleRegistry.companion.getModule(ContextHolder.instance.getContext())).getModule("TMESKRBridgeModule");
    }
}
