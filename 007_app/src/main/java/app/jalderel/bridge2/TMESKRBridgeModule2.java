/*
 * Bridge module that BasePager registers under TMESKRBridgeModule and that forwards method calls
 * to native through callNative. registerKeyCodeFilter wraps the key-code entries under
 * keyCodeInfos and sends registerKeycodeFilterList asynchronously with no callback. BasePager
 * builds those entries with createKeyCodeInfo.
 */
package app.jalderel.bridge2;

import com.tencent.kuikly.core.module.BridgeModule;
import app.json.model.JsonArray;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TMESKRBridgeModule2 extends BridgeModule {

    public final void registerKeyCodeFilter(JsonArray jsonArray) {
        if (jsonArray != null) {
            JSONObject paramMap = new JSONObject();
            paramMap.values.put("keyCodeInfos", jsonArray);
            callAsync("registerKeycodeFilterList", paramMap, null);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "keyCodeInfo");
        throw null;
    }
    /**
     * callSync and callAsync differ only in the last callNative flag. Null params are passed on as
     * null.
     */
    public final String callSync(String method, JSONObject params, Function1<? super JSONObject, Unit> callback) {
        // Returns the string form of whatever callNative produced for the synchronous call.
        return callNative(false, method, (params != null ? params.toString() : null), callback, true).toString();
    };
    public final void callAsync(String method, JSONObject params, Function1<? super JSONObject, Unit> callback) {
        callNative(false, method, (params != null ? params.toString() : null), callback, false);
    }

    @Override
    public String getModuleName() {
        // BasePager.createExternalModules and BridgeModules.getKeyCodeModule use this same string,
        // so the three must change together.
        return "TMESKRBridgeModule";
    }
}
