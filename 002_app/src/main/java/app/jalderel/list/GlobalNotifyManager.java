/*
 * Bridge module that sends named calls to the native side with JSON parameters serialized to
 * strings. The sync and async helpers differ only in the last callBridge flag, and the sync one
 * returns the result as text. registerKeyCodeFilters wraps the filter list under keyCodeInfos and
 * sends it asynchronously without a callback.
 */
package app.jalderel.list;

import app.bridge.storage.BridgeModule;
import app.json.JsonArray;
import app.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bridge 扩展
 */
public final class GlobalNotifyManager extends BridgeModule {
    /**
     * KeyCode过滤扩展
     *
     * @param keyCodeInfo 需要过滤的KeyCode信息列表
     */
    public final void registerKeyCodeFilters(JsonArray keyCodeInfo) {
        final JsonObject params = new JsonObject();
        params.map.put("keyCodeInfos", keyCodeInfo);
        callAsync("registerKeycodeFilterList", params, null);
    }

    /**
     * 同步调用Bridge
     */
    public final String callSync(String method, JsonObject params,
            Function1<? super JsonObject, Unit> callback) {
        return callBridge(false, method, params != null ? params.toString() : null, callback, true).toString();
    }

    /**
     * 异步调用Bridge
     */
    public final void callAsync(String method, JsonObject params,
            Function1<? super JsonObject, Unit> callback) {
        callBridge(false, method, params != null ? params.toString() : null, callback, false);
    }

    @Override
    public String getModuleName() {
        // This name must match the one BridgeModuleAccessor looks up.
        return "TMESKRBridgeModule";
    }
}
