/*
 * Bridge module that sends calls to the native side with their JSON parameters turned into strings
 * through callNative.
 */
package app.jalderel.base;

import app.jalderel.core.runtime.module.StringModule;
import app.json.model.JsonArray;
import app.json.model.JsonObject;

public final class HostBridgeModule extends StringModule {
    @Override
    public String moduleName() {
        return "TMESKRBridgeModule";
    }

    /**
     * Wraps the array under "keyCodeInfos" and sends "registerKeycodeFilterList" asynchronously
     * with no callback. A null array ends in throw null.
     */
    public final void registerKeyCodeFilters(JsonArray jsonArray) {
        if (jsonArray==null) { b.r.c.h.a("keyCodeInfo"); throw null; }
        JsonObject params = new JsonObject();
        params.values.put("keyCodeInfos", (Object) jsonArray);
        callAsync("registerKeycodeFilterList", params, null);
    }

    /**
     * Null params are sent as a null string. The last callNative argument is true here and false
     * in callAsync, and the result is callNative's value turned into a string.
     */
    public final String callSync(String method, JsonObject params, b.r.b.b_2<? super JsonObject, b.n> callback) {
        String paramsJson;
        if (params != null) {
            paramsJson = params.toString();
        } else {
            paramsJson = null;
        }
        String result = callNative(false, method, paramsJson, callback, true).toString();
        return result;
    }

    public final void callAsync(String method, JsonObject params, b.r.b.b_2<? super JsonObject, b.n> callback) {
        String paramsJson;
        if (params != null) {
            paramsJson = params.toString();
        } else {
            paramsJson = null;
        }
        callNative(false, method, paramsJson, callback, false);
    }
}
