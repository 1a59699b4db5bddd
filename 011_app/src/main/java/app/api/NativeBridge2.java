/*
 * Wraps calls to the native side and to the calendar and codec modules of the current pager behind
 * one singleton. Most methods put their argument into a JSON object under a fixed key and hand it
 * to the bridge module, either asynchronously with no result or synchronously returning the native
 * string. Server time comes from a synchronous native calendar call, and isRecentlySynced uses it
 * to throttle against a shared timestamp. Login state is read from the ticket store.
 */
package app.api;

import app.base.bridge.BridgeModuleProvider;
import app.base.bridge.TicketsInfo;
import app.json.model.JsonArray;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.CalendarModule;
import com.tencent.kuikly.core.module.CodecModule;
import com.tencent.kuikly.core.module.OperationItem;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NativeBridge2 {
    public static final NativeBridge2 INSTANCE = new NativeBridge2();
    /**
     * Shared across all callers and starting at 0; it is read and written only inside
     * isRecentlySynced under the instance lock.
     */
    public static long lastTimeMillis;

    // True when called again within one second of the last recorded time.
    public final boolean isRecentlySynced() {
        // The lock makes the read, compare and update one step, so two near-simultaneous callers
        // cannot both see false for the same window.
        synchronized (this) {
            long serverTimeMillis = getServerTimeMillis();
            // The absolute difference also treats a backward clock jump of over a second as a new
            // window. With last 5000: now 5800 returns true and keeps 5000; now 6200 returns false
            // and stores 6200.
            if (Math.abs(serverTimeMillis - lastTimeMillis) > 1000) {
                lastTimeMillis = serverTimeMillis;
                return false;
            }
            return true;
        }
    }

    public final void routeSchemaByNative(String schema) {
        if (schema != null) {
            JSONObject params = new JSONObject();
            params.values.put("content", schema);
            BridgeModuleProvider.instance.getBridgeModule().callAsync("schemaRouteByNative", params, null);
            return;
        }
        Intrinsics.throwNpe("schema");
        throw null;
    }

    public final String jsonToPostBody(String content) {
        if (content != null) {
            JSONObject params = new JSONObject();
            params.values.put("content", content);
            return BridgeModuleProvider.instance.getBridgeModule().callSync("jsonToStringAsPostBody", params, null);
        }
        Intrinsics.throwNpe("content");
        throw null;
    }

    /**
     * The name always ends in "_v" plus a number, so ".png" is always appended. The cache version
     * is clamped to at least 1; for example, iconId "a1", version 3 and cacheVersion 0 give file
     * "badge/a1_v3.png" with "?ver=1".
     */
    public final String getBadgeIconUrl(String iconId, int version, int cacheVersion) {
        if (iconId != null) {
            StringBuilder nameBuilder = new StringBuilder("badge/");
            nameBuilder.append(iconId);
            nameBuilder.append("_v");
            nameBuilder.append(version);
            String fileName = nameBuilder.toString();
            if (fileName != null) {
                if (!fileName.endsWith(".png")) {
                    fileName = fileName + ".png";
                }
                if (fileName != null) {
                    StringBuilder urlBuilder = new StringBuilder("https://assets.example/cdn/archive/folder/gift/").append(fileName).append("?ver=");
                    urlBuilder.append(Math.max(cacheVersion, 1));
                    return urlBuilder.toString();
                }
                Intrinsics.throwNpe("fileName");
                throw null;
            }
            Intrinsics.throwNpe("fileName");
            throw null;
        }
        Intrinsics.throwNpe("iconId");
        throw null;
    }

    public final void log(String tag, LogLevel logLevel, String content) {
        if (tag == null) {
            Intrinsics.throwNpe("tag");
            throw null;
        } else if (logLevel == null) {
            Intrinsics.throwNpe("level");
            throw null;
        } else if (content != null) {
            JSONObject params = new JSONObject();
            params.values.put("tag", tag);
            // The level goes over as the numeric level of the LogLevel, not its name.
            params.put("level", logLevel.level);
            params.values.put("content", content);
            BridgeModuleProvider.instance.getBridgeModule().callAsync("log", params, null);
        } else {
            Intrinsics.throwNpe("content");
            throw null;
        }
    }

    public final String getNativeData(String dataName) {
        if (dataName != null) {
            JSONObject params = new JSONObject();
            params.values.put("dataName", dataName);
            return BridgeModuleProvider.instance.getBridgeModule().callSync("getNativeData", params, null);
        }
        Intrinsics.throwNpe("dataName");
        throw null;
    }

    public final void controlPlayerState(boolean playing) {
        JSONObject params = new JSONObject();
        // The native side receives 1 for playing and 0 for stopped.
        params.put("content", playing ? 1 : 0);
        BridgeModuleProvider.instance.getBridgeModule().callAsync("controlPlayerState", params, null);
    }

    public final String processRequestUrl(String content) {
        if (content != null) {
            JSONObject params = new JSONObject();
            params.values.put("content", content);
            return BridgeModuleProvider.instance.getBridgeModule().callSync("requestUrlSpecialProcess", params, null);
        }
        Intrinsics.throwNpe("content");
        throw null;
    }

    public final String hash(String content) {
        if (content != null) {
            JSONObject params = new JSONObject();
            params.values.put("content", content);
            return BridgeModuleProvider.instance.getBridgeModule().callSync("sha265", params, null);
        }
        Intrinsics.throwNpe("content");
        throw null;
    }

    public final String formatTime(long time, String format) {
        if (format != null) {
            return getCalendarModule().format(time, format);
        }
        Intrinsics.throwNpe("format");
        throw null;
    }

    /**
     * The module is looked up from whichever pager is current at call time, so these helpers need
     * an active pager.
     */
    public final CalendarModule getCalendarModule() {
        return (CalendarModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRCalendarModule");
    }

    // Logged in when the ticket data is present and holds a non-blank stoken.
    public final boolean isLoggedIn() {
        String ticketData = TicketsInfo.Companion.getInstance().getTicketsInfo().toString();
        if (ticketData == null || StringsKt.isBlank(ticketData)) {
            return false;
        }
        String stoken = TicketsInfo.Companion.getInstance().getTicketsInfo().optString("tmesStoken");
        return !(stoken == null || StringsKt.isBlank(stoken));
    }

    public final CodecModule getCodecModule() {
        return (CodecModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRCodecModule");
    }

    /**
     * Uses the same native method as getNativeData, but with a fixed data name and the path sent
     * in "content".
     */
    public final String getAssetFileContent(String path) {
        if (path != null) {
            JSONObject params = new JSONObject();
            params.values.put("content", path);
            params.values.put("dataName", "jalderelAssetFileContent");
            return BridgeModuleProvider.instance.getBridgeModule().callSync("getNativeData", params, null);
        }
        Intrinsics.throwNpe("path");
        throw null;
    }

    public final long getServerTimeMillis() {
        CalendarModule calendarModule = getCalendarModule();
        long fallback = 0L;
        // The calendar is created at 0 only to carry its operation list; the native side supplies
        // the actual time.
        CalendarModule.Calendar calendar = calendarModule.createCalendar(0L);
        JSONObject params = new JSONObject();
        params.put("timeMillis", calendar.timeMillis);
        Iterable operations = calendar.operations;
        JsonArray operationList = new JsonArray();
        for (OperationItem operation : (Iterable<OperationItem>) operations) {
            JSONObject operationJson = new JSONObject();
            operationJson.put("opt", (Object) operation.getOpt());
            operationJson.put("field", operation.getField().code);
            operationJson.put("value", operation.getValue());
            // Each operation is stored as JSON text, so "operations" is an array of strings,
            // itself sent as one string.
            String operationText = operationJson.toString();
            operationList.values.add(operationText);
        }
        params.put("operations", (Object) operationList.toString());
        // The native side answers with the time in milliseconds as text.
        Long timeMillis = StringsKt.toLongOrNull(calendar.module.callNative(false, "method_get_time_in_millis", params.toString(), null, true).toString());
        // Any answer that does not parse as a long yields 0.
        return timeMillis != null ? timeMillis.longValue() : fallback;
    }
}
