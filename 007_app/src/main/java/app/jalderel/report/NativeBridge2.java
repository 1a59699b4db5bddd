package app.jalderel.report;

import app.flex.base.BaseObject;
import app.flex.manager.ViewLookup;
import app.flex.manager.context.PagerContext;
import app.flex.pager.ViewManager;
import app.flex.util.CalendarModule;
import app.flex.util.CalendarOperation;
import app.flex.util.CodecModule;
import app.flex.util.NativeModule;
import app.json.value.JsonArray;
import app.json.value.ParamMap;
import app.jalderel.bridge2.BridgeModules;
import app.jalderel.bridge2.TicketsInfoHolder;
import kotlin.text.StringsKt;

/**
 * Singleton that forwards logging, time, routing and data lookups to native modules of the current
 * pager.
 */
public final class NativeBridge2 extends BaseObject {
    public static final NativeBridge2 INSTANCE = new NativeBridge2();
    /**
     * Shared by all callers; only isTimeSynced updates it, under the class lock.
     */
    public static long lastTimeMillis;

    public final void log(String tag, LogLevel level, String content) {

        ParamMap data =new ParamMap();
        if (tag == null) {
            e.p.c.h.a("tag");
            throw null;
        } else if (level == null) {
            e.p.c.h.a("level");
            throw null;
        } else if (content != null) {
            data.map.put("tag",tag);
            data.putInt("level",(level.level));
            data.map.put("content",content);
            // All three fields must be non-null; the level is sent as its integer code.
            BridgeModules.instance.getKeyCodeModule().call("log",data,null);
        } else {
            e.p.c.h.a("content");
            throw null;
        }
    }

    public final String getNativeData(String dataName) {
        if (dataName != null) {
            ParamMap data =new ParamMap();
            data.map.put("dataName",dataName);
            return BridgeModules.instance.getKeyCodeModule().callForString("getNativeData", data, null);
        }
        e.p.c.h.a("dataName");
        throw null;
    }

    public final String jsonToPostBody(String data) {
        if (data != null) {
            ParamMap param =new ParamMap();
            param.map.put("content",data);
            return BridgeModules.instance.getKeyCodeModule().callForString("jsonToStringAsPostBody", param, null);
        }
        e.p.c.h.a("content");
        throw null;
    }

    public final String processRequestUrl(String url) {
        if (url != null) {
            ParamMap param =new ParamMap();
            param.map.put("content",url);
            return BridgeModules.instance.getKeyCodeModule().callForString("requestUrlSpecialProcess", param, null);
        }
        e.p.c.h.a("content");
        throw null;
    }

    public final CalendarModule getCalendarModule() {
        // Looks up the module on the pager that is current at call time, so the result can differ
        // between calls.
        return (CalendarModule)(((ViewManager)ViewLookup.INSTANCE.find(PagerContext.currentPagerId())).getModule("KRCalendarModule"));
    }

    public final String hashContent(String s) {
        if (s != null) {
            ParamMap data =new ParamMap();
            data.map.put("content",s);
            return BridgeModules.instance.getKeyCodeModule().callForString("sha265", data, null);
        }
        e.p.c.h.a("content");
        throw null;
    }

    public final CodecModule getCodecModule() {
        return (CodecModule)(((ViewManager)ViewLookup.INSTANCE.find(PagerContext.currentPagerId())).getModule("KRCodecModule"));
    }

    public final long getTimeInMillis() {
        CalendarModule calendarModule = getCalendarModule();
        // Reading 0L gives a record whose millis and pending operations are sent to native code
        // together, so the returned time reflects those operations.
        CalendarModule.TimeRecord calendar = (CalendarModule.TimeRecord)calendarModule.getTimeRecord(0L);
        ParamMap data =new ParamMap();
        data.put("timeMillis",calendar.timeMillis);
        Iterable operations = (Iterable)calendar.operations;

        JsonArray value =new JsonArray();
        // Each operation is serialised to its own JSON string, so "operations" holds an array of
        // strings, itself sent as a string.
        for (CalendarOperation operation : (Iterable<CalendarOperation>) operations) {

            ParamMap item =new ParamMap();
            item.put("opt",(Object) operation.getOpt());
            item.putInt("field",operation.getField().code);
            item.putInt("value",operation.getValue());
            String str = item.toString();
            value.values.add(str);
        }
        data.put("operations",value.toString());

        Object nativeResult = NativeModule.callNative$default(calendarModule, false, "method_get_time_in_millis", data.toString(), null, true, 8, null);
        Long result = StringsKt.toLongOrNull(nativeResult.toString());
        // A native result that is not a whole number gives 0 rather than an exception.
        return result != null ? result :0L;

    }

    // Reports false and remembers the new reading when it differs from the last one by more than a second.
    public final synchronized boolean isTimeSynced() {
        long currentTime = getTimeInMillis();
        // A reading within 1000 ms of the stored one counts as synced and keeps the stored value.
        // A jump of, say, 1500 ms returns false once; the next call then compares with the new
        // reading.
        if (Math.abs(currentTime - lastTimeMillis) > 1000) {
            lastTimeMillis = currentTime;
            return false;
        }
        return true;
    }

    public final void routeSchema(String schema) {
        if (schema != null) {
            ParamMap data =new ParamMap();
            data.map.put("content",schema);
            BridgeModules.instance.getKeyCodeModule().call("schemaRouteByNative",data,null);
        } else {
            e.p.c.h.a("schema");
            throw null;
        }
    }

    public final boolean isLoggedIn() {
        String ticketsInfoStr = TicketsInfoHolder.Companion.getInstance().getTicketsInfo().toString();
        // Logged in only when the tickets info is non-blank and holds a non-blank "tmesStoken".
        if(ticketsInfoStr == null || StringsKt.isBlank(ticketsInfoStr)){
            return false;
        }else{
            String tmesStoken = TicketsInfoHolder.Companion.getInstance().getTicketsInfo().getString("tmesStoken");
            return tmesStoken == null ||  StringsKt.isBlank(tmesStoken) ? false:true;
        }
    }

    public final String formatTime(long timestamp, String format){
        if(format != null){
            CalendarModule calendarModule = getCalendarModule();
            return calendarModule.format(timestamp,format);
        }else{
            e.p.c.h.a("format");
            throw null;
        }
    }

    public final void controlPlayerState(boolean isPaused) {
        ParamMap data =new ParamMap();
        // The paused state is sent as 1 and the running state as 0.
        data.putInt("content",(isPaused? 1 : 0));
        BridgeModules.instance.getKeyCodeModule().call("controlPlayerState",data,null);
    }

    public final String getAssetFileContent(String fileName) {
        if (fileName != null) {
            ParamMap data =new ParamMap();
            data.map.put("content",fileName);
            // Uses the same native call as getNativeData, with the file name passed as content.
            data.map.put("dataName","jalderelAssetFileContent");
            return BridgeModules.instance.getKeyCodeModule().callForString("getNativeData", data, null);
        }
        e.p.c.h.a("path");
        throw null;
    }
}
