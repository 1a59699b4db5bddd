/*
 * Finds the bridge module that createExternalModules registered on whichever pager is current at
 * call time. The cast fails if a different type is registered under that key.
 */
package app.jalderel.base;

import app.jalderel.bridge2.TMESKRBridgeModule2;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.pager.PagerBase;


public final class BridgeModuleProvider {
    public static final BridgeModuleProvider instance = new BridgeModuleProvider();

    public final TMESKRBridgeModule2 getBridgeModule() {
        PagerBase moduleRegistry =
                PagerManager.getPager(PagerManager.getCurrentPagerId());
        return ((TMESKRBridgeModule2) moduleRegistry.getModule("TMESKRBridgeModule"));
    }
}
