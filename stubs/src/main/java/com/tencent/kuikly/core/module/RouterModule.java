// Stand-in for the page framework's router module "KRRouterModule" (com.tencent.kuikly core): the
// page asks the host's router to close it, or to open another page by name with its page data.
package com.tencent.kuikly.core.module;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

public class RouterModule extends BridgeModule {
    public void closePage() {
        callNative(false, "closePage", null, null, false);
    }

    public void openPage(String pageName, JSONObject pageData) {
        JSONObject params = new JSONObject();
        params.put("pageName", pageName);
        params.put("pageData", pageData == null ? new JSONObject() : pageData);
        callNative(false, "openPage", params, null, false);
    }
}
