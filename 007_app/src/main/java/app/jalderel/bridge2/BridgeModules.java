package app.jalderel.bridge2;

import app.flex.base.SingletonBase;
import app.flex.page.ViewManager;
import app.flex.runtime.CoreRuntime;
import app.flex.runtime.PagerRegistry;

public final class BridgeModules extends SingletonBase {

    public static final BridgeModules instance = new BridgeModules();

    public final TMESKRBridgeModule2 getKeyCodeModule() {
        // Looked up from the root view on every call, under the same name the module reports from
        // getModuleName.
        return (TMESKRBridgeModule2) ((ViewManager) PagerRegistry.ViewLookup.lookup(CoreRuntime.INSTANCE.getRootView())).getViewByName("TMESKRBridgeModule");
    }
}
