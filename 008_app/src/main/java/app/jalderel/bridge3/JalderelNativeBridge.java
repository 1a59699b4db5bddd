/*
 * Passes calls from shared code to the host. Most methods pack their arguments into a params
 * object and call the bridge module by method name: the value-returning ones use its b call and
 * the others its a call. Module getters look up the calendar, codec and shared-preferences modules
 * by registered name, and the time helpers build on the calendar module. isTimeSynced shares the
 * static lastSyncTime with every caller, which is why it is synchronized.
 */
package app.jalderel.bridge3;

import app.model.BridgeModuleHolder;
import app.model.TicketsInfo;
import s.b.a.a.h.n;
import s.b.a.a.h.s_2;
import s.b.a.a.j.t_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class JalderelNativeBridge extends s.b.a.a.a.h {

    /**
     * Holds the time of the last isTimeSynced call that returned false. It starts at 0, so the
     * first call normally reports not synced.
     */
    public static long lastSyncTime = 0;
    public static final JalderelNativeBridge instance = new JalderelNativeBridge();

    public final void log(String tag, LogLevel logLevel, String content) {
        if (tag == null) {
            Intrinsics.checkNotNullParameter(null, "tag");
            throw null;
        }
        if (logLevel == null) {
            Intrinsics.checkNotNullParameter(null, "level");
            throw null;
        }
        if (content == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
        params.a_3.put("tag", tag);
        // The level travels as its numeric value, not its name.
        params.b("level", logLevel.value);
        params.a_3.put("content", content);
        BridgeModuleHolder.instance.getBridgeModule().a("log", params, null);
    }

    public final String getNativeData(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "dataName");
            throw null;
        }
        s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
        params.a_3.put("dataName", str);
        return BridgeModuleHolder.instance.getBridgeModule().b("getNativeData", params, null);
    }

    public final String jsonToStringAsPostBody(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
        params.a_3.put("content", str);
        return BridgeModuleHolder.instance.getBridgeModule().b("jsonToStringAsPostBody", params, null);
    }

    public final String requestUrlSpecialProcess(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
        params.a_3.put("content", str);
        return BridgeModuleHolder.instance.getBridgeModule().b("requestUrlSpecialProcess", params, null);
    }

    public final void schemaRouteByNative(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "schema");
            throw null;
        }
        s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
        params.a_3.put("content", str);
        BridgeModuleHolder.instance.getBridgeModule().a("schemaRouteByNative", params, null);
    }

    public final String sha256Hash(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
        params.a_3.put("content", str);
        return BridgeModuleHolder.instance.getBridgeModule().b("sha265", params, null);
    }

    public final s.b.a.a.h.a getCalendarModule() {
        // Each getter casts the module found under the given name; a module of another type
        // registered under that name would fail with ClassCastException.
        return (s.b.a.a.h.a) ((t_2) s.b.a.a.g.b.d.c(s.b.a.a.g.a.c.a())).b("KRCalendarModule");
    }

    public final s.b.a.a.h.b getCodecModule() {
        return (s.b.a.a.h.b) ((t_2) s.b.a.a.g.b.d.c(s.b.a.a.g.a.c.a())).b("KRCodecModule");
    }

    public final s_2 getSharedPreferences() {
        return (s_2) ((t_2) s.b.a.a.g.b.d.c(s.b.a.a.g.a.c.a())).b("KRSharedPreferencesModule");
    }

    /**
     * Logged in means the tickets text is non-blank and holds a non-blank "tmesStoken"; a missing
     * token gives false.
     */
    public final boolean isLoggedIn() {
        String ticketsInfo = TicketsInfo.companion.getInstance().getTicketsInfo().toString();
        if ((ticketsInfo == null || StringsKt.isBlank(ticketsInfo) ? 1 : 0) != 0) {
            return false;
        }
        String stoken = TicketsInfo.companion.getInstance().getTicketsInfo().h("tmesStoken");
        return !(stoken == null || StringsKt.isBlank(stoken));
    }

    public final long getTimeMillis() {
        s.b.a.a.h.a calendarModule = getCalendarModule();
        long defaultValue = 0L;
        // The object returned for 0L supplies a base millisecond value (b) and a list of
        // operations (a). Each operation is serialized as opt/field/value JSON text and sent back
        // with the base value to the calendar module's time method.
        s.b.a.a.h.a.a_2 calendar = (s.b.a.a.h.a.a_2) calendarModule.a(0L);
        s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
        params.a("timeMillis", calendar.b);
        s.b.a.a.i.b.a.a operations = new s.b.a.a.i.b.a.a();
        for (n operation : (Iterable<n>) calendar.a) {
            s.b.a.a.i.b.a.c item = new s.b.a.a.i.b.a.c();
            item.a("opt", (Object) operation.b());
            item.b("field", operation.a().a);
            item.b("value", operation.c());
            String itemJson = item.toString();
            operations.a_3.add(itemJson);
        }
        params.a("operations", (Object) operations.toString());
        // The native answer is parsed as a long; any non-numeric reply, including an empty one,
        // makes the method return 0.
        Long result = StringsKt.toLongOrNull(s.b.a.a.h.h.a(calendarModule, false, "method_get_time_in_millis", params.toString(), null, true, 8, null).toString());
        return result != null ? result.longValue() : defaultValue;
    }

    public final String formatTime(long time, String str) {
        if (str != null) {
            return getCalendarModule().a(time, str);
        }
        Intrinsics.checkNotNullParameter(null, "format");
        throw null;
    }

    /**
     * Returns true only when the current time is within 1000 ms of lastSyncTime; otherwise it
     * stores the new time and returns false. For example, with a last time of 5000, a call at 5600
     * gives true and keeps 5000. A call at 6200 then gives false and stores 6200, because the
     * window runs from the last false call, not the previous call.
     */
    public final synchronized boolean isTimeSynced() {
        long timeMillis = getTimeMillis();
        boolean synced;
        if (Math.abs(timeMillis - lastSyncTime) > 1000) {
            synced = false;
            lastSyncTime = timeMillis;
        } else {
            synced = true;
        }
        return synced;
    }

    public final void setPlayerState(boolean play) {
        s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
        // The flag travels as 1 for play and 0 otherwise.
        params.b("content", play ? 1 : 0);
        BridgeModuleHolder.instance.getBridgeModule().a("controlPlayerState", params, null);
    }

    /**
     * Reuses the getNativeData method with a fixed data name and passes the path in "content"; the
     * returned string is whatever the host sends back.
     */
    public final String getAssetFileContent(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "path");
            throw null;
        }
        s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
        params.a_3.put("content", str);
        params.a_3.put("dataName", "jalderelAssetFileContent");
        return BridgeModuleHolder.instance.getBridgeModule().b("getNativeData", params, null);
    }
}
