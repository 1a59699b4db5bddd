/*
 * Singleton that forwards app requests to the native side through the bridge module. Most methods
 * put their argument into a new parameter map under a fixed key and call a named native method.
 * The call is either fire-and-forget through callNativeMethod or synchronous through
 * syncCallNativeMethod, which returns the native string answer. The calendar and codec modules are
 * fetched by name, getServerTime builds on the calendar module, and checkTimeDrift keeps its state
 * in the static lastSyncTime.
 */
package app.jalderel.bridge;

import app.list.BridgeModuleProvider;
import app.list.TicketsInfoStore;
import d.b.a.a.j.t;
import kotlin.text.StringsKt;

public final class JalderelNativeBridge extends d.b.a.a.a.h {
    public static final JalderelNativeBridge instance = new JalderelNativeBridge();
    /**
     * Time last stored by checkTimeDrift, starting at 0; that method both compares against it and
     * overwrites it.
     */
    public static long lastSyncTime;

    /**
     * Sends tag, level and content to the native "log" method without waiting for a reply. Any
     * null argument stops the call with an exception before anything is sent.
     */
    public final void log(String str, LogLevel logLevel, String str2) {
        if (str == null) {
            e.p.c.h.a("tag");
            throw null;
        } else if (logLevel == null) {
            e.p.c.h.a("level");
            throw null;
        } else if (str2 != null) {
            d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
            paramMap.a_3.put("tag", str);
            paramMap.b("level", logLevel.level);
            paramMap.a_3.put("content", str2);
            BridgeModuleProvider.instance.getBridgeModule().callNativeMethod("log", paramMap, null);
        } else {
            e.p.c.h.a("content");
            throw null;
        }
    }

    public final String getNativeData(String str) {
        if (str != null) {
            d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
            paramMap.a_3.put("dataName", str);
            return BridgeModuleProvider.instance.getBridgeModule().syncCallNativeMethod("getNativeData", paramMap, null);
        }
        e.p.c.h.a("dataName");
        throw null;
    }

    /**
     * toPostBody, processRequestUrl, routeBySchema and hash each send their argument under the
     * "content" key. Of these, only routeBySchema returns nothing, because it uses the
     * asynchronous call.
     */
    public final String toPostBody(String str) {
        if (str != null) {
            d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
            paramMap.a_3.put("content", str);
            return BridgeModuleProvider.instance.getBridgeModule().syncCallNativeMethod("jsonToStringAsPostBody", paramMap, null);
        }
        e.p.c.h.a("content");
        throw null;
    }

    public final String processRequestUrl(String str) {
        if (str != null) {
            d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
            paramMap.a_3.put("content", str);
            return BridgeModuleProvider.instance.getBridgeModule().syncCallNativeMethod("requestUrlSpecialProcess", paramMap, null);
        }
        e.p.c.h.a("content");
        throw null;
    }

    public final void routeBySchema(String str) {
        if (str != null) {
            d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
            paramMap.a_3.put("content", str);
            BridgeModuleProvider.instance.getBridgeModule().callNativeMethod("schemaRouteByNative", paramMap, null);
            return;
        }
        e.p.c.h.a("schema");
        throw null;
    }

    public final String hash(String str) {
        if (str != null) {
            d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
            paramMap.a_3.put("content", str);
            return BridgeModuleProvider.instance.getBridgeModule().syncCallNativeMethod("sha265", paramMap, null);
        }
        e.p.c.h.a("content");
        throw null;
    }

    /**
     * Returns true only when the serialized tickets info is non-blank and its "tmesStoken" entry
     * is non-null and non-blank. A blank serialization returns false before the token is read.
     */
    public final boolean isLoggedIn() {
        boolean z;
        boolean z2;
        String jSONObject = TicketsInfoStore.Companion.getInstance().getTicketsInfo().toString();
        boolean z3 = false;
        if (jSONObject == null || StringsKt.isBlank(jSONObject)) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return false;
        }
        String string = TicketsInfoStore.Companion.getInstance().getTicketsInfo().f("tmesStoken");
        if (string == null || StringsKt.isBlank(string)) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (!z2) {
            z3 = true;
        }
        return z3;
    }

    /**
     * Fetches the module under the name "KRCodecModule" and casts it to the codec type;
     * getCalendarModule does the same for "KRCalendarModule".
     */
    public final d.b.a.a.h.b getCodecModule() {
        return (d.b.a.a.h.b) ((t) d.b.a.a.g.b.d_3.c(d.b.a.a.g.a.c.a())).b("KRCodecModule");
    }

    public final d.b.a.a.h.a getCalendarModule() {
        return (d.b.a.a.h.a) ((t) d.b.a.a.g.b.d_3.c(d.b.a.a.g.a.c.a())).b("KRCalendarModule");
    }

    /* Asks the native calendar for the current time in milliseconds; 0 if the answer is not a number. */
    public final long getServerTime() {
        d.b.a.a.h.a calendarModule = getCalendarModule();
        long defaultTime = 0L;
        d.b.a.a.h.a.a_2 calendar = (d.b.a.a.h.a.a_2) calendarModule.a(0L);
        d.b.a.a.i.b.a.c timeInfo = new d.b.a.a.i.b.a.c();
        timeInfo.a("timeMillis", calendar.b);
        Iterable pendingOperations = calendar.a;
        d.b.a.a.i.b.a.a operations = new d.b.a.a.i.b.a.a();
        // Each operation becomes its own record of opt, field and value, serialized to text before
        // it is added. The whole list is then serialized again under "operations".
        for (d.b.a.a.h.n operation : (Iterable<d.b.a.a.h.n>) pendingOperations) {
            d.b.a.a.i.b.a.c operationInfo = new d.b.a.a.i.b.a.c();
            operationInfo.a("opt", (Object) operation.b());
            operationInfo.b("field", operation.a().a);
            operationInfo.b("value", operation.c());
            String operationJson = operationInfo.toString();
            operations.a_3.add(operationJson);
        }
        timeInfo.a("operations", (Object) operations.toString());
        // The native answer is read as text and parsed as a long. Text that is not a whole number
        // falls back to 0.
        Long serverTime = StringsKt.toLongOrNull(d.b.a.a.h.h.a(calendar.this$0, false, "method_get_time_in_millis", timeInfo.toString(), null, true, 8,
                null).toString());
        return serverTime != null ? serverTime.longValue() : defaultTime;
    }

    /* True when called again within one second of the last recorded time; otherwise records the new time. */
    public final synchronized boolean checkTimeDrift() {
        // Example: with lastSyncTime 5000, a server time of 5600 gives a gap of 600, so the method
        // returns true and stores nothing. A time of 6200 gives a gap of 1200, so it returns false
        // and stores 6200. A gap of exactly 1000 still counts as within. Since a true result
        // leaves the stored time alone, the window stays anchored at the last false result.
        long serverTime = getServerTime();
        boolean z = true;
        if (Math.abs(serverTime - lastSyncTime) > ((long) 1000)) {
            z = false;
            lastSyncTime = serverTime;
        }
        return z;
    }

    public final void setPlayerState(boolean z) {
        d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
        // The flag travels as 1 for true and 0 for false.
        paramMap.b("content", z ? 1 : 0);
        BridgeModuleProvider.instance.getBridgeModule().callNativeMethod("controlPlayerState", paramMap, null);
    }

    /**
     * Reuses the native "getNativeData" method. The fixed data name, plus the path under
     * "content", set this request apart from a plain getNativeData call.
     */
    public final String readAssetFile(String str) {
        if (str != null) {
            d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
            paramMap.a_3.put("content", str);
            paramMap.a_3.put("dataName", "jalderelAssetFileContent");
            return BridgeModuleProvider.instance.getBridgeModule().syncCallNativeMethod("getNativeData", paramMap, null);
        }
        e.p.c.h.a("path");
        throw null;
    }
}
