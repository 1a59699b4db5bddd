package app.jalderel.base;

import app.core.util.ModuleAccessor;
import app.flex.style.Align;
import app.flex.style.FlexDirection;
import app.jalderel.page.ModuleRegistry;

/**
 * Looks up bridge modules on the current root's module registry at call time, so each call
 * reflects the active root.
 */
public final class BridgeModuleProvider extends ModuleAccessor {
    public static final BridgeModuleProvider instance = new BridgeModuleProvider();

    public final TMESKRBridgeModule2 getBridgeModule() {
        ModuleRegistry moduleRegistry =
                (ModuleRegistry) FlexDirection.viewManagerProvider
                        .getManager(Align.nativeBridge2.getRoot());
        return ((TMESKRBridgeModule2) moduleRegistry.getModule("TMESKRBridgeModule"));
    }
}
