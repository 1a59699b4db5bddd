/*
 * Fetches the bridge module from the pager that PageContext reports as current, under the same
 * name TmesKrBridgeModule returns from getModuleName, so it depends on a pager being current when
 * called.
 */
package app.pager.base;

import app.framework.core.ModuleAccessor;
import app.framework.pager.Pager;
import app.framework.runtime.context.PageContext;
import app.framework.runtime.manager.PagerManager;

public final class BridgeModuleProvider extends ModuleAccessor {
    public static final BridgeModuleProvider INSTANCE = new BridgeModuleProvider();

    public final TmesKrBridgeModule getBridgeModule() {
        return (TmesKrBridgeModule) ((Pager) PagerManager.getPager(PageContext.currentPagerName())).getModule("TMESKRBridgeModule");
    }
}
