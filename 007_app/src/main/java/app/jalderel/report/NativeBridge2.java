/*
 * Wraps native calls for the report code. Most methods put their argument into a JSONObject under
 * a fixed field name and call the key-code module, either synchronously (returning its string) or
 * asynchronously (returning nothing). The time helpers go through the current pager's calendar
 * module: getTimeInMillis sends the calendar's base time and operations to native and parses the
 * reply, and formatTime and isTimeSynced build on it. isLoggedIn reads the ticket holder, and
 * lastTimeMillis is static state read and written only by isTimeSynced.
 */
package app.jalderel.report;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.CalendarModule;
import com.tencent.kuikly.core.module.CodecModule;
import com.tencent.kuikly.core.module.OperationItem;
import app.json.model.JsonArray;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.jalderel.bridge2.BridgeModules;
import app.jalderel.bridge2.TicketsInfoHolder;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NativeBridge2 {
    public static final NativeBridge2 INSTANCE = new NativeBridge2();
    /**
     * Last reading stored by isTimeSynced; it starts at 0, so the first call returns false unless
     * the clock reads within a second of 0.
     */
    public static long lastTimeMillis;

    /**
     * Fire-and-forget log; tag, level and content are checked in that order, and the level is sent
     * as its numeric value.
     */
    public final void log(String tag, LogLevel level, String content) {

        JSONObject data =new JSONObject();
        if (tag == null) {
            Intrinsics.checkNotNullParameter(null, "tag");
            throw null;
        } else if (level == null) {
            Intrinsics.checkNotNullParameter(null, "level");
            throw null;
        } else if (content != null) {
            data.values.put("tag",tag);
            data.put("level",(level.level));
            data.values.put("content",content);
            BridgeModules.instance.getKeyCodeModule().callAsync("log",data,null);
        } else {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
    }

    /**
     * Blocks until native answers and returns that string unchanged.
     */
    public final String getNativeData(String dataName) {
        if (dataName != null) {
            JSONObject data =new JSONObject();
            data.values.put("dataName",dataName);
            return BridgeModules.instance.getKeyCodeModule().callSync("getNativeData", data, null);
        }
        Intrinsics.checkNotNullParameter(null, "dataName");
        throw null;
    }

    /**
     * The raw data travels under "content", and native returns the converted post body.
     */
    public final String jsonToPostBody(String data) {
        if (data != null) {
            JSONObject param =new JSONObject();
            param.values.put("content",data);
            return BridgeModules.instance.getKeyCodeModule().callSync("jsonToStringAsPostBody", param, null);
        }
        Intrinsics.checkNotNullParameter(null, "content");
        throw null;
    }

    /**
     * The URL goes to native as "content", and the returned string replaces it for the caller.
     */
    public final String processRequestUrl(String url) {
        if (url != null) {
            JSONObject param =new JSONObject();
            param.values.put("content",url);
            return BridgeModules.instance.getKeyCodeModule().callSync("requestUrlSpecialProcess", param, null);
        }
        Intrinsics.checkNotNullParameter(null, "content");
        throw null;
    }

    /**
     * The module is looked up on the current pager on every call, so a current pager must exist.
     */
    public final CalendarModule getCalendarModule() {
        return (CalendarModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRCalendarModule");
    }

    public final String hashContent(String content) {
        if (content != null) {
            JSONObject data =new JSONObject();
            data.values.put("content",content);
            return BridgeModules.instance.getKeyCodeModule().callSync("sha265", data, null);
        }
        Intrinsics.checkNotNullParameter(null, "content");
        throw null;
    }

    public final CodecModule getCodecModule() {
        return (CodecModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRCodecModule");
    }

    public final long getTimeInMillis() {
        CalendarModule calendarModule = getCalendarModule();
        // A calendar created at 0; its time and its operations are serialized below so native can
        // compute the value.
        CalendarModule.Calendar calendar = calendarModule.createCalendar(0L);
        JSONObject data =new JSONObject();
        data.put("timeMillis",calendar.timeMillis);
        Iterable operations = (Iterable)calendar.operations;

        JsonArray value =new JsonArray();
        for (OperationItem operation : (Iterable<OperationItem>) operations) {

            JSONObject item =new JSONObject();
            item.put("opt",(Object) operation.getOpt());
            item.put("field",operation.getField().code);
            item.put("value",operation.getValue());
            // Each operation (opt, field code, value) is stored as a JSON string, and the whole
            // array is sent as one string.
            value.values.add(item.toString());
        }
        data.put("operations",value.toString());

        // The native reply is parsed as a long; a non-numeric reply such as "" or "abc" gives 0.
        Object nativeResult = calendar.module.callNative(false, "method_get_time_in_millis", data.toString(), null, true);
        Long result = StringsKt.toLongOrNull(nativeResult.toString());
        return result != null ? result :0L;

    }

    // Reports false and remembers the new reading when it differs from the last one by more than a second.
    public final synchronized boolean isTimeSynced() {
        long currentTime = getTimeInMillis();
        if (Math.abs(currentTime - lastTimeMillis) > 1000) {
            lastTimeMillis = currentTime;
            return false;
        }
        return true;
    }

    public final void routeSchema(String schema) {
        if (schema != null) {
            JSONObject data =new JSONObject();
            data.values.put("content",schema);
            BridgeModules.instance.getKeyCodeModule().callAsync("schemaRouteByNative",data,null);
        } else {
            Intrinsics.checkNotNullParameter(null, "schema");
            throw null;
        }
    }

    /**
     * Counts as logged in only when the ticket info is non-blank and its tmesStoken is non-blank;
     * ticket info with an empty tmesStoken gives false.
     */
    public final boolean isLoggedIn() {
        String ticketsInfoStr = TicketsInfoHolder.companion.getInstance().getTicketsInfo().toString();
        if(ticketsInfoStr == null || StringsKt.isBlank(ticketsInfoStr)){
            return false;
        }else{
            String tmesStoken = TicketsInfoHolder.companion.getInstance().getTicketsInfo().optString("tmesStoken");
            return tmesStoken == null ||  StringsKt.isBlank(tmesStoken) ? false:true;
        }
    }

    /**
     * The pattern is passed to the calendar module; DataDictReporter uses "yyyy-MM-dd HH:mm:ss".
     */
    public final String formatTime(long timestamp, String format){
        if(format != null){
            CalendarModule calendarModule = getCalendarModule();
            return calendarModule.format(timestamp,format);
        }else{
            Intrinsics.checkNotNullParameter(null, "format");
            throw null;
        }
    }

    public final void controlPlayerState(boolean isPaused) {
        JSONObject data =new JSONObject();
        // Native receives 1 for paused and 0 for playing.
        data.put("content",(isPaused? 1 : 0));
        BridgeModules.instance.getKeyCodeModule().callAsync("controlPlayerState",data,null);
    }

    /**
     * Reuses the getNativeData method with a fixed dataName, and the file name goes in "content".
     */
    public final String getAssetFileContent(String fileName) {
        if (fileName != null) {
            JSONObject data =new JSONObject();
            data.values.put("content",fileName);
            data.values.put("dataName","jalderelAssetFileContent");
            return BridgeModules.instance.getKeyCodeModule().callSync("getNativeData", data, null);
        }
        Intrinsics.checkNotNullParameter(null, "path");
        throw null;
    }
}
