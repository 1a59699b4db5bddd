package app.base.bridge;

import app.kit.core.runtime.module.BridgeModule;
import app.kit.core.runtime.serialization.json.model.JSONArray;
import app.kit.core.runtime.serialization.json.model.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The name returned here must match the key that BridgeModuleProvider uses to look this module up.
 */
public final class JalderelBridgeModule extends BridgeModule {
    @Override
    public final String getName() {
        return "TMESKRBridgeModule";
    }

    public final void registerKeyCodeFilters(JSONArray keyCodeInfo) {
        JSONObject params = new JSONObject();
        params.values.put("keyCodeInfos", keyCodeInfo);

        // Fire-and-forget call with no callback; each element of keyCodeInfo holds a keyCode and
        // an action.
        callAsync("registerKeycodeFilterList", params, null);
    }


    /**
     * Blocks until the native side replies and returns its result as a string. Null params are
     * sent as null JSON.
     */
    public final String callSync(String method, JSONObject params, Function1<? super JSONObject, Unit> callback) {
        String json = params != null ? params.toString() : null;

        return invoke(false, method, json, callback, true).toString();
    }

    public final void callAsync(String method, JSONObject params, Function1<? super JSONObject, Unit> callback) {
        String json = params != null ? params.toString() : null;
        // Same call with the trailing flag false, so nothing is waited for or returned.
        invoke(false, method, json, callback, false);
    }


}
