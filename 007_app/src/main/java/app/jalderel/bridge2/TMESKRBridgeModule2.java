package app.jalderel.bridge2;

import app.flex.util.BridgeModule;
import app.json.value.JsonArray;
import app.json.value.ParamMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Registered under the name "TMESKRBridgeModule", which BridgeModules uses to look it up.
 */
public final class TMESKRBridgeModule2 extends BridgeModule {

    /**
     * Wraps the array under keyCodeInfos and sends it asynchronously with no callback. A null
     * array throws.
     */
    public final void registerKeyCodeFilter(JsonArray jsonArray) {
        if (jsonArray != null) {
            ParamMap paramMap = new ParamMap();
            paramMap.values.put("keyCodeInfos", jsonArray);
            callAsync("registerKeycodeFilterList", paramMap, null);
            return;
        }
        Intrinsics.throwParameterIsNullException("keyCodeInfo");
        throw null;
    }
    /**
     * callSync and callAsync differ only in the last callBridge flag. Null params are passed on as
     * null.
     */
    public final String callSync(String method, ParamMap params, Function1<? super ParamMap, Unit> callback) {
        return callBridge(false, method, (params != null ? params.toString() : null), callback, true).toString();
    };
    public final void callAsync(String method, ParamMap params, Function1<? super ParamMap, Unit> callback) {
        callBridge(false, method, (params != null ? params.toString() : null), callback, false);
    }

    @Override
    public String getModuleName() {
        return "TMESKRBridgeModule";
    }
}
