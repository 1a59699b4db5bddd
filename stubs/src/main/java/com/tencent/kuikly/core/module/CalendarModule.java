// Stand-in for the page framework's calendar module "KRCalendarModule" (com.tencent.kuikly core),
// written from its callers: a calendar is a time (0: now) with pending operations that the host
// works out (method_get_time_in_millis); times are formatted by the host (method_format).
package com.tencent.kuikly.core.module;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import java.util.ArrayList;

public class CalendarModule extends BridgeModule {
    public static final class Calendar {
        public final CalendarModule module;
        public long timeMillis;
        public final ArrayList<OperationItem> operations = new ArrayList<>();

        Calendar(CalendarModule module, long timeMillis) {
            this.module = module;
            this.timeMillis = timeMillis;
        }
    }

    public Calendar createCalendar(long timeMillis) {
        return new Calendar(this, timeMillis);
    }

    public String format(long timeMillis, String format) {
        JSONObject args = new JSONObject();
        args.put("timeMillis", timeMillis);
        args.put("format", format);
        return callNative(false, "method_format", args, null, true).toString();
    }
}
