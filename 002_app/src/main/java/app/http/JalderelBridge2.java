/*
 * Wraps calls to the native side: most methods put their arguments into a JsonObject and pass it
 * to the bridge module by method name, using invokeVoid for commands and invokeForResult for
 * methods that return a string. The calendar, codec and shared-preferences modules are fetched
 * from the module registry by name. Server time comes from the calendar module, and it also drives
 * the one-second debounce that shares the static lastCheckTime.
 */
package app.http;

import app.bridge.registry.ContextHolder;
import app.bridge.registry.ModuleRegistry;
import app.bridge.storage.BridgeModule;
import app.bridge.storage.CalendarModule;
import app.bridge.storage.CalendarResult;
import app.bridge.storage.CodecModule;
import app.bridge.storage.OperationItem;
import app.bridge.storage.SharedPreferencesModule;
import app.core.util2.ModuleBase;
import app.json.JsonArray;
import app.json.JsonObject;
import app.jalderel.list.BridgeModuleAccessor;
import app.jalderel.list.TicketsInfo;
import app.jalderel.page.PagerBase;

public final class JalderelBridge2 extends ModuleBase {
    public static final JalderelBridge2 INSTANCE = new JalderelBridge2();
    /**
     * Starts at 0 and is only read or written inside the synchronized isDebounced, so concurrent
     * checks see a consistent value.
     */
    public static long lastCheckTime;

    public final void log(String tag, JalderelBridge logLevel, String content) {
        JsonObject jobParam = new JsonObject();
        jobParam.map.put("tag", tag);
        // The level is stored as the enum's level value, not the enum itself.
        jobParam.put("level", logLevel.level);
        jobParam.map.put("content", content);
        BridgeModuleAccessor.INSTANCE.getBridgeModule().invokeVoid("log", jobParam, null);
    }

    public final String getNativeData(String dataName) {
        JsonObject jobParam = new JsonObject();
        jobParam.map.put("dataName", dataName);
        return BridgeModuleAccessor.INSTANCE.getBridgeModule().invokeForResult("getNativeData", jobParam, null);
    }

    public final CalendarModule getCalendarModule() {
        // The registry must be a PagerBase, and the module under this name must be a
        // CalendarModule, or the casts throw ClassCastException.
        return (CalendarModule) ((PagerBase) ModuleRegistry.companion.getRegistry(ContextHolder.companion.getInstance())).getModule("KRCalendarModule");
    }

    public final String processRequestUrl(String content) {
        JsonObject jobParam = new JsonObject();
        jobParam.map.put("content", content);
        return BridgeModuleAccessor.INSTANCE.getBridgeModule().invokeForResult("requestUrlSpecialProcess", jobParam, null);
    }

    public final CodecModule getCodecModule() {
        return (CodecModule) ((PagerBase) ModuleRegistry.companion.getRegistry(ContextHolder.companion.getInstance())).getModule("KRCodecModule");
    }

    public final String sha256(String content) {
        JsonObject jobParam = new JsonObject();
        jobParam.map.put("content", content);
        return BridgeModuleAccessor.INSTANCE.getBridgeModule().invokeForResult("sha265", jobParam, null);
    }

    // True when called again within one second of the last accepted call
    public final synchronized boolean isDebounced() {
        long currentTime = getServerTime();
        // Math.abs means a clock that moves backwards by more than a second also opens a new
        // window. Example: lastCheckTime 5000, now 5600 gives a difference of 600, so the call is
        // debounced. Now 6001 gives 1001, so it is accepted and becomes the new reference.
        if (Math.abs(currentTime - lastCheckTime) > 1000) {
            lastCheckTime = currentTime;
            return false;
        }
        return true;
    }

    public final SharedPreferencesModule getSharedPreferences() {
        return (SharedPreferencesModule) ((PagerBase) ModuleRegistry.companion.getRegistry(ContextHolder.companion.getInstance())).getModule("KRSharedPreferencesModule");
    }

    public final String toPostBody(String content) {
        JsonObject jobParam = new JsonObject();
        jobParam.map.put("content", content);
        return BridgeModuleAccessor.INSTANCE.getBridgeModule().invokeForResult("jsonToStringAsPostBody", jobParam, null);
    }

    public final void routeSchema(String schema) {
        JsonObject jobParam = new JsonObject();
        jobParam.map.put("content", schema);
        BridgeModuleAccessor.INSTANCE.getBridgeModule().invokeVoid("schemaRouteByNative", jobParam, null);
    }

    public final boolean isLoggedIn() {
        boolean z = true;
        // A null info string returns false before the token is looked at.
        String strInfo = TicketsInfo.companion.getInstance().getInfo().toString();
        if (strInfo == null || d.u.e.b(strInfo)) {
            return false;
        }
        String strToken = TicketsInfo.companion.getInstance().getInfo().getString("tmesStoken");
        if (strToken != null && !d.u.e.b(strToken)) {
            // z ends false only when a token is present and passes the same check, so the method
            // returns true only in that case.
            z = false;
        }
        return !z;
    }

    public final long getServerTime() {
        CalendarModule module = getCalendarModule();
        long defaultTime = 0L;
        // The fetched timeMillis and operation list are sent back to the owner module as JSON, and
        // the time comes from its reply.
        CalendarResult calendarResult = (CalendarResult) module.fetch(0L);
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("timeMillis", calendarResult.timeMillis);
        Iterable operations = calendarResult.operations;
        JsonArray jArrOperation = new JsonArray();
        for (Object item : operations) {
            JsonObject jObjOperation = new JsonObject();
            jObjOperation.put("opt", (Object) ((OperationItem) item).getOpt());
            jObjOperation.put("field", ((OperationItem) item).getField().type);
            jObjOperation.put("value", ((OperationItem) item).getValue());
            // Each operation is added as its serialised string, not as a nested object, so the
            // array holds strings.
            jArrOperation.list.add(jObjOperation.toString());
        }
        // The whole array is serialised again, so "operations" is a string value inside the outer
        // JSON.
        jsonObject.put("operations", (Object) jArrOperation.toString());
        Object result = BridgeModule.callMethod$default(calendarResult.getOwner(), false, "method_get_time_in_millis", jsonObject.toString(), null, true, 8, null);
        Long millis = d.u.e.a(result.toString());
        // A null parse result falls back to 0. isDebounced then sees 0 as the current time.
        return millis != null ? millis.longValue() : defaultTime;
    }

    public final void setPlayerState(boolean state) {
        JsonObject jobParam = new JsonObject();
        // The flag is sent as 1 for true and 0 for false.
        jobParam.put("content", state ? 1 : 0);
        BridgeModuleAccessor.INSTANCE.getBridgeModule().invokeVoid("controlPlayerState", jobParam, null);
    }

    public final String readAssetFile(String path) {
        JsonObject jobParam = new JsonObject();
        jobParam.map.put("content", path);
        // Uses the same native method as getNativeData with a fixed data name, and passes the
        // asset path as the content.
        jobParam.map.put("dataName", "jalderelAssetFileContent");
        return BridgeModuleAccessor.INSTANCE.getBridgeModule().invokeForResult("getNativeData", jobParam, null);
    }
}
