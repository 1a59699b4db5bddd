/*
 * Native module reached under the name "TMESKRBridgeModule", sending JSON arguments as strings
 * through callNative.
 */
package app.pager.base;

import app.framework.json.JsonArray;
import app.framework.json.JsonObject;
import app.framework.module.NativeModule;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TmesKrBridgeModule extends NativeModule {
    /**
     * Passes true as the last callNative argument and returns the result as a string; a null
     * jsonObject is sent as a null argument.
     */
    public final String callSync(String methodName, JsonObject jsonObject, Function1<? super JsonObject, Unit> callback) {
        return callNative(false, methodName, jsonObject != null ? jsonObject.toString() : null, callback, true).toString();
    }

    /**
     * Same call with false as the last argument, and the result is discarded.
     */
    public final void callAsync(String methodName, JsonObject jsonObject, Function1<? super JsonObject, Unit> callback) {
        callNative(false, methodName, jsonObject != null ? jsonObject.toString() : null, callback, false);
    }

    @Override
    public String getModuleName() {
        return "TMESKRBridgeModule";
    }

    /**
     * Wraps the array under "keyCodeInfos" and sends it to "registerKeycodeFilterList"
     * asynchronously, with no callback.
     */
    public final void registerKeyCodeFilters(JsonArray keyCodeInfo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.map.put("keyCodeInfos", keyCodeInfo);
        callAsync("registerKeycodeFilterList", jsonObject, null);
    }
}
