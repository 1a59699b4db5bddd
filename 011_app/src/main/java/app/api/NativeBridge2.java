package app.api;

import app.base.bridge.BridgeModuleProvider;
import app.base.bridge.TicketsInfo;
import app.core.base.BaseObject;
import app.core.context.PagerContext;
import app.core.manager.PagerManager;
import app.core.module.CalendarModule;
import app.core.module.CalendarOperation;
import app.core.module.CodecModule;
import app.core.module.Module;
import app.core.pager.Pager;
import app.json.array.JSONArray2;
import app.json.array.JSONObject2;
import h.p.c.i;

public final class NativeBridge2 extends BaseObject {
    public static final NativeBridge2 INSTANCE = new NativeBridge2();
    /**
     * This value is static, so every caller shares one sync window.
     */
    public static long lastTimeMillis;

    // True when called again within one second of the last recorded time.
    public final boolean isRecentlySynced() {
        synchronized (this) {
            long serverTimeMillis = getServerTimeMillis();
            // Math.abs makes a backward jump in time also count as outside the window. Only a
            // false result moves the anchor. For example, with last = 5000, now = 5800 gives true
            // and leaves last at 5000, while 6200 gives false and sets last to 6200.
            if (Math.abs(serverTimeMillis - lastTimeMillis) > 1000) {
                lastTimeMillis = serverTimeMillis;
                return false;
            }
            return true;
        }
    }

    public final void routeSchemaByNative(String schema) {
        if (schema != null) {
            JSONObject2 params = new JSONObject2();
            params.map.put("content", schema);
            BridgeModuleProvider.instance.getBridgeModule().invoke("schemaRouteByNative", params, null);
            return;
        }
        i.a("schema");
        throw null;
    }

    public final String jsonToPostBody(String content) {
        if (content != null) {
            JSONObject2 params = new JSONObject2();
            params.map.put("content", content);
            return BridgeModuleProvider.instance.getBridgeModule().invokeForResult("jsonToStringAsPostBody", params, null);
        }
        i.a("content");
        throw null;
    }

    /**
     * For example, iconId "a1", version 3 and cacheVersion 0 give
     * ".../gift/badge/a1_v3.png?ver=1".
     */
    public final String getBadgeIconUrl(String iconId, int version, int cacheVersion) {
        if (iconId != null) {
            StringBuilder nameBuilder = new StringBuilder("badge/");
            nameBuilder.append(iconId);
            nameBuilder.append("_v");
            nameBuilder.append(version);
            String fileName = nameBuilder.toString();
            if (fileName != null) {
                // The name always ends with the version digits, so ".png" is always appended here.
                if (!fileName.endsWith(".png")) {
                    fileName = fileName + ".png";
                }
                if (fileName != null) {
                    StringBuilder urlBuilder = new StringBuilder("https://assets.example/cdn/archive/folder/gift/").append(fileName).append("?ver=");
                    // The cache version is raised to at least 1. Zero or a negative value becomes
                    // ver=1.
                    urlBuilder.append(Math.max(cacheVersion, 1));
                    return urlBuilder.toString();
                }
                i.a("fileName");
                throw null;
            }
            i.a("fileName");
            throw null;
        }
        i.a("iconId");
        throw null;
    }

    public final void log(String tag, LogLevel logLevel, String content) {
        if (tag == null) {
            i.a("tag");
            throw null;
        } else if (logLevel == null) {
            i.a("level");
            throw null;
        } else if (content != null) {
            JSONObject2 params = new JSONObject2();
            params.map.put("tag", tag);
            // The level is sent as its numeric value and not as a name.
            params.putInt("level", logLevel.level);
            params.map.put("content", content);
            BridgeModuleProvider.instance.getBridgeModule().invoke("log", params, null);
        } else {
            i.a("content");
            throw null;
        }
    }

    public final String getNativeData(String dataName) {
        if (dataName != null) {
            JSONObject2 params = new JSONObject2();
            params.map.put("dataName", dataName);
            return BridgeModuleProvider.instance.getBridgeModule().invokeForResult("getNativeData", params, null);
        }
        i.a("dataName");
        throw null;
    }

    public final void controlPlayerState(boolean playing) {
        JSONObject2 params = new JSONObject2();
        // The native side gets 1 for playing and 0 for paused.
        params.putInt("content", playing ? 1 : 0);
        BridgeModuleProvider.instance.getBridgeModule().invoke("controlPlayerState", params, null);
    }

    public final String processRequestUrl(String content) {
        if (content != null) {
            JSONObject2 params = new JSONObject2();
            params.map.put("content", content);
            return BridgeModuleProvider.instance.getBridgeModule().invokeForResult("requestUrlSpecialProcess", params, null);
        }
        i.a("content");
        throw null;
    }

    public final String hash(String content) {
        if (content != null) {
            JSONObject2 params = new JSONObject2();
            params.map.put("content", content);
            // The command name is sent exactly as written. The native side matches on this string.
            return BridgeModuleProvider.instance.getBridgeModule().invokeForResult("sha265", params, null);
        }
        i.a("content");
        throw null;
    }

    public final String formatTime(long time, String format) {
        if (format != null) {
            return getCalendarModule().format(time, format);
        }
        i.a("format");
        throw null;
    }

    public final CalendarModule getCalendarModule() {
        // This needs a current pager that has this module registered. Whatever the pager id lookup
        // returns is cast directly.
        return (CalendarModule) ((Pager) PagerManager.getPager(PagerContext.getCurrentPagerId())).getModule("KRCalendarModule");
    }

    // Logged in when the ticket data is present and holds a non-blank stoken.
    public final boolean isLoggedIn() {
        String ticketData = TicketsInfo.companion.getInstance().getTicketData().toString();
        // Blank ticket JSON text means logged out, before the stoken is checked.
        if (ticketData == null || h.u.e.b(ticketData)) {
            return false;
        }
        String stoken = TicketsInfo.companion.getInstance().getTicketData().getString("tmesStoken");
        return !(stoken == null || h.u.e.b(stoken));
    }

    public final CodecModule getCodecModule() {
        return (CodecModule) ((Pager) PagerManager.getPager(PagerContext.getCurrentPagerId())).getModule("KRCodecModule");
    }

    public final String getAssetFileContent(String path) {
        if (path != null) {
            JSONObject2 params = new JSONObject2();
            params.map.put("content", path);
            params.map.put("dataName", "jalderelAssetFileContent");
            return BridgeModuleProvider.instance.getBridgeModule().invokeForResult("getNativeData", params, null);
        }
        i.a("path");
        throw null;
    }

    public final long getServerTimeMillis() {
        CalendarModule calendarModule = getCalendarModule();
        // The method returns 0 when the native reply is not a parseable number.
        long fallback = 0L;
        CalendarModule.Calendar calendar = (CalendarModule.Calendar) calendarModule.newCalendar(0L);
        JSONObject2 params = new JSONObject2();
        params.put("timeMillis", calendar.timeMillis);
        Iterable operations = calendar.operations;
        JSONArray2 operationList = new JSONArray2();
        // Each operation is serialized to its own JSON string. The array of strings is then sent
        // as text, not as a nested array.
        for (CalendarOperation operation : (Iterable<CalendarOperation>) operations) {
            JSONObject2 operationJson = new JSONObject2();
            operationJson.put("opt", (Object) operation.getOpt());
            operationJson.putInt("field", operation.getField().value);
            operationJson.putInt("value", operation.getValue());
            String operationText = operationJson.toString();
            operationList.values.add(operationText);
        }
        params.put("operations", (Object) operationList.toString());
        // The native side answers with the time in milliseconds as text.
        Long timeMillis = h.u.e.a(Module.callNative(calendar.module, false, "method_get_time_in_millis", params.toString(), null, true, 8, null).toString());
        return timeMillis != null ? timeMillis.longValue() : fallback;
    }
}
