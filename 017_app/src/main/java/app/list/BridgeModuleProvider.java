/*
 * Finds the bridge module of whichever pager is current at call time, so the result follows
 * PagerIdProvider's current id, not the page that calls it.
 */
package app.list;

import com.vendor.ui.core.base.BaseHelper;
import com.vendor.ui.core.manager.PagerIdProvider;
import com.vendor.ui.core.manager.PagerManager;
import com.vendor.ui.core.pager.ViewManager;

public final class BridgeModuleProvider extends BaseHelper {
    public static final BridgeModuleProvider instance = new BridgeModuleProvider();

    public final AppBridgeModule getBridgeModule() {
        return (AppBridgeModule) ((ViewManager) PagerManager.INSTANCE.getPager(PagerIdProvider.INSTANCE.getCurrentPagerId())).getModule("TMESKRBridgeModule");
    }
}
