package app.jalderel.bridge2;

import com.tencent.kuikly.core.manager.PagerManager;

public final class BridgeModules {

    public static final BridgeModules instance = new BridgeModules();

    public final TMESKRBridgeModule2 getKeyCodeModule() {
        // Looked up on the current page on every call, under the same name the module reports from
        // getModuleName.
        return (TMESKRBridgeModule2) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("TMESKRBridgeModule");
    }
}
