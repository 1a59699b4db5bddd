package app.bridge2;

import app.jalderel.base.BridgeModuleProvider;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.pager.PagerBase;

/**
 * Page-level native calls: the page's instance id, as the host put it in the page data, and
 * closing the page through the host.
 */
public final class NativeBridge3 {
    /**
     * The one instance all callers share; the class holds no state.
     */
    public static final NativeBridge3 INSTANCE = new NativeBridge3();

    /**
     * The page's instance id; "" when the page has no data.
     */
    public final String getNativeData(PagerBase pager) {
        if (pager == null || pager.pageData == null) {
            // No pager or no page data gives "" rather than failing.
            return "";
        }
        return pager.pageData.getParamData().optString("pageInstanceId");
    }

    /**
     * Asks the host to close the page.
     */
    public final void handleBackPress(PagerBase pager) {
        JSONObject params = new JSONObject();
        // The id comes from getNativeData, so it is "" when the page has no data.
        params.put("pageInstanceId", getNativeData(pager));
        params.put("pageName", pager.pageData == null ? "" : pager.pageData.pageKey);
        // No callback is passed, so nothing waits for the host's answer.
        BridgeModuleProvider.instance.getBridgeModule().callAsync("closePage", params, null);
    }
}
