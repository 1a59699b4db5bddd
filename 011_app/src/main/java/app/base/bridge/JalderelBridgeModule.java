/*
 * Bridge module registered by BasePager under "TMESKRBridgeModule" that serializes JSON params and
 * forwards them to native methods, either waiting for a result or firing and forgetting.
 */
package app.base.bridge;

import app.json.model.JsonArray;

import com.tencent.kuikly.core.module.BridgeModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JalderelBridgeModule extends BridgeModule {
    @Override
    public final String getModuleName() {
        return "TMESKRBridgeModule";
    }

    /**
     * Wraps the filter array under "keyCodeInfos" and sends it asynchronously with no callback.
     */
    public final void registerKeyCodeFilters(JsonArray keyCodeInfo) {
        JSONObject params = new JSONObject();
        params.values.put("keyCodeInfos", keyCodeInfo);

        callAsync("registerKeycodeFilterList", params, null);
    }


    /**
     * A null params value is sent as null; the trailing true flag makes this call return a result,
     * which is given back as a string.
     */
    public final String callSync(String method, JSONObject params, Function1<? super JSONObject, Unit> callback) {
        String json = params != null ? params.toString() : null;

        return callNative(false, method, json, callback, true).toString();
    }

    /**
     * Same as callSync but with the flag false, and the native result is discarded.
     */
    public final void callAsync(String method, JSONObject params, Function1<? super JSONObject, Unit> callback) {
        String json = params != null ? params.toString() : null;
        callNative(false, method, json, callback, false);
    }


}
