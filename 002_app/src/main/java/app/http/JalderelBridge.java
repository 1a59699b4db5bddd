/*
 * Singleton facade that packs arguments into a JsonObject and forwards them to the native side
 * under a method name, either fire-and-forget through callNative or synchronously through
 * syncCallNative, which returns a string. The calendar and codec modules are looked up on the
 * pager that ContextHolder marks as current, so those calls need a current pager registered in
 * ModuleRegistry. Server time comes from the native calendar and feeds both the timestamps in
 * DataDictReporter and isTimeStable, which keeps the last jump in a static field.
 */
package app.http;

import app.bridge.storage.CalendarModule;
import app.bridge.storage.CalendarOperation;
import app.bridge.storage.CodecModule;
import app.bridge.storage.NativeModule;
import app.core.manager.ContextHolder;
import app.core.manager.ModuleRegistry;
import app.core.pager.PagerBase;
import app.core.util2.ModuleBase;
import app.json.JsonArray;
import app.json.JsonObject;
import app.jalderel.list.BridgeModuleAccessor;
import app.jalderel.list.RoomInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class JalderelBridge extends ModuleBase {

    public static final JalderelBridge INSTANCE = new JalderelBridge();
    /**
     * Server time last recorded by isTimeStable, rewritten only when time jumps by more than a
     * second; it starts at 0, so the first check compares against 0.
     */
    public static long lastTimeMillis;

    public final void controlPlayerState(boolean enable) {
        JsonObject jsonObject = new JsonObject();
        // The native side receives 1 to enable and 0 to disable.
        jsonObject.putInt("content", enable ? 1 : 0);
        BridgeModuleAccessor.INSTANCE.getBridgeModule2().callNative("controlPlayerState", jsonObject, null);
    }

    public final String convertToPostBody(String content) {
        if (content == null) {
            Intrinsics.a("content");
            throw null;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.map.put("content", content);
        return BridgeModuleAccessor.INSTANCE.getBridgeModule2().syncCallNative("jsonToStringAsPostBody", jsonObject, null);
    }

    public final String getAssetFileContent(String filePath) {
        if (filePath == null) {
            Intrinsics.a("path");
            throw null;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.map.put("content", filePath);
        // Uses the same native method as getNativeData, but with a fixed data name and the file
        // path under "content".
        jsonObject.map.put("dataName", "jalderelAssetFileContent");
        return BridgeModuleAccessor.INSTANCE.getBridgeModule2().syncCallNative("getNativeData", jsonObject, null);
    }

    public final CodecModule getCodecModule2() {
        // The module is fetched on each call from whichever pager is current at that moment; a
        // module of another type under this name fails the cast with a ClassCastException.
        return (CodecModule) ((PagerBase) ModuleRegistry.INSTANCE.getPager(ContextHolder.Companion.getCurrentPagerId())).getModule("KRCodecModule");
    }

    public final CalendarModule getCalendarModule2() {
        return (CalendarModule) ((PagerBase) ModuleRegistry.INSTANCE.getPager(ContextHolder.Companion.getCurrentPagerId())).getModule("KRCalendarModule");
    }

    public final String getNativeData(String dataName) {
        if (dataName == null) {
            Intrinsics.a("dataName");
            throw null;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.map.put("dataName", dataName);
        return BridgeModuleAccessor.INSTANCE.getBridgeModule2().syncCallNative("getNativeData", jsonObject, null);
    }

    public final long getServerTimeMillis() {
        CalendarModule calendarModule = getCalendarModule2();
        long defaultTime = 0L;
        CalendarModule.Calendar calendar = (CalendarModule.Calendar) calendarModule.newCalendar(0L);
        JsonObject params = new JsonObject();
        // The calendar's timeMillis and its queued operations are serialized: each operation
        // becomes JSON text {opt, field, value} stored as a string element, and the whole array is
        // then stored as a string under "operations".
        params.put("timeMillis", calendar.timeMillis);
        Iterable operationList = calendar.operations;
        JsonArray operations = new JsonArray();
        for (CalendarOperation operation : (Iterable<CalendarOperation>) operationList) {
            JsonObject operationJson = new JsonObject();
            operationJson.put("opt", operation.getOpt());
            operationJson.putInt("field", operation.getField().value);
            operationJson.putInt("value", operation.getValue());
            String operationText = operationJson.toString();
            operations.list.add(operationText);
        }
        params.put("operations", operations.toString());
        // Synchronous call into the native calendar module
        Long time = StringsKt.toLongOrNull(NativeModule.callNative$default(calendar.this$0, false, "method_get_time_in_millis", params.toString(), null, true, 8, null).toString());
        // A reply that is not a whole number, such as "" or "12.5", makes toLongOrNull return
        // null, and the method returns 0.
        return time != null ? time.longValue() : defaultTime;
    }

    public final boolean isLoggedIn() {
        String infoText = RoomInfo.instanceLazy.getInstance().getInfo().toString();
        // A login needs both a non-blank room info text and a non-blank "tmesStoken" in it; if
        // either is missing, the result is false.
        boolean infoMissing = infoText == null || StringsKt.isBlank(infoText);
        if (infoMissing) {
            return false;
        }
        String stoken = RoomInfo.instanceLazy.getInstance().getInfo().optString("tmesStoken");
        boolean stokenMissing = stoken == null || StringsKt.isBlank(stoken);
        return !stokenMissing;
    }

    // True when the time moved by at most a second since the last recorded value
    public final synchronized boolean isTimeStable() {
        boolean stable;
        long serverTimeMillis = getServerTimeMillis();
        // Example: last 10000 and now 10800 gives stable, and last stays 10000; then now 11500
        // gives unstable, and last becomes 11500. Because stable results never update the field,
        // slow drift adds up until it passes a second. synchronized keeps the read, compare and
        // write together across threads.
        if (Math.abs(serverTimeMillis - lastTimeMillis) > 1000) {
            stable = false;
            lastTimeMillis = serverTimeMillis;
        } else {
            stable = true;
        }
        return stable;
    }

    public final void log(String tag, LogLevel level, String content) {
        if (tag == null) {
            Intrinsics.a("tag");
            throw null;
        }
        if (level == null) {
            Intrinsics.a("level");
            throw null;
        }
        if (content == null) {
            Intrinsics.a("content");
            throw null;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.map.put("tag", tag);
        // The level travels as its numeric value, not its name.
        jsonObject.putInt("level", level.value);
        jsonObject.map.put("content", content);
        BridgeModuleAccessor.INSTANCE.getBridgeModule2().callNative("log", jsonObject, null);
    }

    public final String processRequestUrl(String url) {
        if (url == null) {
            Intrinsics.a("content");
            throw null;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.map.put("content", url);
        // Returns the URL as rewritten by the native side.
        return BridgeModuleAccessor.INSTANCE.getBridgeModule2().syncCallNative("requestUrlSpecialProcess", jsonObject, null);
    }

    public final void routeSchema(String schema) {
        if (schema == null) {
            Intrinsics.a("schema");
            throw null;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.map.put("content", schema);
        BridgeModuleAccessor.INSTANCE.getBridgeModule2().callNative("schemaRouteByNative", jsonObject, null);
    }

    public final String sha256(String content) {
        if (content == null) {
            Intrinsics.a("content");
            throw null;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.map.put("content", content);
        // The hash is computed natively, and the result is whatever string the native side
        // returns.
        return BridgeModuleAccessor.INSTANCE.getBridgeModule2().syncCallNative("sha265", jsonObject, null);
    }
}
