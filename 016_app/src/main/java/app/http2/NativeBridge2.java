/*
 * Wraps calls into the native side. Most methods pack their arguments into a JsonObject and pass
 * it, under a method name, to the bridge module from BridgeModuleProvider. They use call when no
 * value comes back and callForResult when a string comes back. The calendar and codec modules are
 * looked up by name on the pager of the current context. getServerTimeMillis feeds isTimeSynced,
 * which keeps the last observed time in the shared static lastSyncTime.
 */
package app.http2;

import app.bridge.storage.BridgeModule;
import app.bridge.storage.CalendarModule;
import app.bridge.storage.CodecModule;
import app.bridge.storage.TimeOperation;
import app.core.util2.ModuleBase;
import app.json.JsonArray;
import app.json.JsonObject;
import app.page.PagerBase;
import app.registry.ContextHolder;
import app.registry.ModuleRegistry;
import app.state.BridgeModuleProvider;
import app.state.TicketsInfo;

public final class NativeBridge2 extends ModuleBase {
    /**
     * Server time in milliseconds last stored by isTimeSynced; it starts at 0 and is shared by all
     * callers.
     */
    public static long lastSyncTime;
    public static final NativeBridge2 instance = new NativeBridge2();

    public final void log(String tag, LogLevel level, String content) {
        JsonObject map = new JsonObject();
        map.put("tag", tag);
        // The log level is sent as its numeric value, not as its name.
        map.putInt("level", level.getValue());
        map.put("content", content);
        BridgeModuleProvider.instance.getBridgeModule().call("log", map, null);
    }

    public final String getNativeData(String dataName) {
        JsonObject map = new JsonObject();
        map.put("dataName", dataName);
        return BridgeModuleProvider.instance.getBridgeModule().callForResult("getNativeData", map, null);
    }

    public final String toPostBody(String content) {
        JsonObject map = new JsonObject();
        map.put("content", content);
        return BridgeModuleProvider.instance.getBridgeModule().callForResult("jsonToStringAsPostBody", map, null);
    }

    public final String processUrl(String content) {
        JsonObject encodeUrl = new JsonObject();
        encodeUrl.put("content", content);
        return BridgeModuleProvider.instance.getBridgeModule().callForResult("requestUrlSpecialProcess", encodeUrl, null);
    }

    public final String hash(String content) {
        JsonObject map = new JsonObject();
        map.put("content", content);
        return BridgeModuleProvider.instance.getBridgeModule().callForResult("sha265", map, null);
    }

    public final boolean isLoggedIn() {
        TicketsInfo.Companion companion = TicketsInfo.Companion;
        String tickets = companion.getInstance().getTicketsInfo().toString();
        // A null tickets string, or one rejected by the helper check, means not logged in;
        // otherwise the result rests only on the tmesStoken entry passing the same check.
        if (tickets == null || d.u.e.b(tickets)) {
            return false;
        }
        String stoken = companion.getInstance().getTicketsInfo().getString("tmesStoken");
        return !(stoken == null || d.u.e.b(stoken));
    }

    public final CodecModule getCodecModule() {
        return (CodecModule) ((PagerBase) ModuleRegistry.instance.getPager(ContextHolder.instance.getContext())).getModule("KRCodecModule");
    }

    public final long getServerTimeMillis() {
        // Asks the calendar module for a time result at 0L, then sends its millis and its list of
        // operations to the native side, which returns the time as a string.
        CalendarModule.TimeResult state = (CalendarModule.TimeResult) getCalendarModule().getTime(0L);
        JsonObject data = new JsonObject();
        data.put("timeMillis", state.getTimeMillis());
        Iterable operationList = state.getOperations();
        JsonArray operations = new JsonArray();
        for (Object item : operationList) {
            TimeOperation it = (TimeOperation) item;
            JsonObject data2 = new JsonObject();
            data2.put("opt", it.getOpt());
            data2.putInt("field", it.getField().getValue());
            data2.putInt("value", it.getValue());
            // Each operation goes into the array as its serialized JSON string, and the whole
            // array is serialized again into the operations field.
            operations.getValues().add(data2.toString());
        }
        data.put("operations", operations.toString());
        // This call goes through the owner of the time result rather than through the shared
        // bridge module.
        String millis = BridgeModule.call$default(state.getOwner(), false, "method_get_time_in_millis", data.toString(), null, true, 8, null).toString();
        Long l = d.u.e.a(millis);
        // If the helper yields null, 0 is returned instead.
        if (l != null) {
            return l.longValue();
        }
        return 0L;
    }

    /**
     * Synchronized so that the read, compare and write of lastSyncTime happen as one step for
     * callers of this instance.
     */
    public final synchronized boolean isTimeSynced() {
        boolean ret;
        long the_time_now = getServerTimeMillis();
        // Example: with lastSyncTime 5000 and now 5800, the gap is 800, so the method returns true
        // and lastSyncTime stays 5000; with now 6200, the gap is 1200, so it returns false and
        // lastSyncTime becomes 6200. The first call compares against 0.
        if (Math.abs(the_time_now - lastSyncTime) > 1000) {
            ret = false;
            lastSyncTime = the_time_now;
        } else {
            ret = true;
        }
        return ret;
    }

    public final CalendarModule getCalendarModule() {
        return (CalendarModule) ((PagerBase) ModuleRegistry.instance.getPager(ContextHolder.instance.getContext())).getModule("KRCalendarModule");
    }

    public final void setPlayerState(boolean play) {
        JsonObject data = new JsonObject();
        // The flag is sent as 1 for play and 0 otherwise.
        data.putInt("content", play ? 1 : 0);
        BridgeModuleProvider.instance.getBridgeModule().call("controlPlayerState", data, null);
    }

    public final String readAssetFile(String path) {
        JsonObject map = new JsonObject();
        map.put("content", path);
        // Reuses the getNativeData call with a fixed data name and passes the asset path as
        // content.
        map.put("dataName", "jalderelAssetFileContent");
        return BridgeModuleProvider.instance.getBridgeModule().callForResult("getNativeData", map, null);
    }
}
