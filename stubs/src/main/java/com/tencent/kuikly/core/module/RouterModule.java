// Stand-in for the page framework's router module "KRRouterModule" (com.tencent.kuikly core).
package com.tencent.kuikly.core.module;

public class RouterModule extends BridgeModule {
    public void closePage() {
        callNative(false, "closePage", null, null, false);
    }
}
