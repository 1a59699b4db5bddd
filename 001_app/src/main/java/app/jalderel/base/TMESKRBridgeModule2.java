package app.jalderel.base;

import app.json.model.JsonArray;
import com.tencent.kuikly.core.module.BridgeModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The page's handle on the host module "TMESKRBridgeModule": calls by name with JSON params, the
 * answer as text.
 */
public final class TMESKRBridgeModule2 extends BridgeModule {
    @Override
    public String getModuleName() {
        return "TMESKRBridgeModule";
    }

    /**
     * Sends the filter list as {"keyCodeInfos": [...]} without a result callback.
     */
    public final void registerKeyCodeFilters(JsonArray keyCodeInfo) {
        JSONObject params = new JSONObject();
        params.values.put("keyCodeInfos", keyCodeInfo);
        callAsync("registerKeycodeFilterList", params, null);
    }

    public final String callSync(String method, JSONObject params, Function1<? super JSONObject, Unit> callback) {
        return callNative(false, method, params, callback, true).toString();
    }

    public final void callAsync(String method, JSONObject params, Function1<? super JSONObject, Unit> callback) {
        callNative(false, method, params, callback, false);
    }
}
