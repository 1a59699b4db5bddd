package app.info;

import core.json.JsonArray;
import core.json.JsonObject;
import core.module.NativeModule;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Native module under the name "TMESKRBridgeModule"; getModuleName must match the lookup in
 * BridgeModuleProvider.
 */
public final class BridgeModule extends NativeModule {
    public final void registerKeyCodeFilters(JsonArray keyCodeInfo) {
        JsonObject obj = new JsonObject();
        obj.map.put("keyCodeInfos", keyCodeInfo);
        // Fire-and-forget; no callback is passed for the filter registration.
        this.callNative("registerKeycodeFilterList", obj, null);
    }

    public final String callForResult(String method, JsonObject params, Function1<? super JsonObject, Unit> callback) {
        // Synchronous variant: the flag set to true asks for a result, which is returned as text.
        return this.call(false, method, params != null ? params.toString() : null, callback, true).toString();
    }

    public final void callNative(String method, JsonObject params, Function1<? super JsonObject, Unit> callback) {
        this.call(false, method, params != null ? params.toString() : null, callback, false);
    }

    @Override
    public String getModuleName() {
        return "TMESKRBridgeModule";
    }
}
