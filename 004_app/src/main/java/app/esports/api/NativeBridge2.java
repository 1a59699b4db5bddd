/*
 * A thin layer over the native platform module. Each method packs its arguments into a JSON object
 * and invokes a named native command, using the module's a for one-way commands and b for string
 * results. It also looks up the calendar and codec modules by name, works out server time through
 * the calendar module, and keeps one shared timestamp for throttling.
 */
package app.esports.api;

import app.base2.App3rdModulePlatform;
import app.base2.TicketsInfo;

import b.b.a.a.h.n;
import b.b.a.a.j.t;

import b.b.a.a.i.b.a.c_2;

/**
 * NativeBridge
 */
public final class NativeBridge2 extends b.b.a.a.a.h {
    public static final NativeBridge2 INSTANCE = new NativeBridge2();

    /**
     * All three arguments are required, and the level is sent as its numeric code.
     */
    public final void log(String tag, DataReporter level, String content) {
        if (tag == null) {
            c.p.c.h.a("tag");
            throw null;
        }
        if (level == null) {
            c.p.c.h.a("level");
            throw null;
        }
        if (content == null) {
            c.p.c.h.a("content");
            throw null;
        }
        c_2 params = new c_2();
        params.a_3.put("tag", tag);
        params.b("level", level.code);
        params.a_3.put("content", content);

        App3rdModulePlatform.INSTANCE.getModule().a("log", params, null);
    }

    /**
     * Sends the key as "dataName"; HttpRequester reads its query parameters through the key
     * "requestParams".
     */
    public final String getNativeData(String dataKey) {
        if (dataKey == null) {
            c.p.c.h.a("dataName");
            throw null;
        }
        c_2 dataJson = new c_2();
        dataJson.a_3.put("dataName", dataKey);

        return App3rdModulePlatform.INSTANCE.getModule().b("getNativeData", dataJson, null);
    }

    /**
     * buildToken hashes the returned text, so its exact form decides the token.
     */
    public final String toPostBody(String encodedStr) {
        if (encodedStr == null) {
            c.p.c.h.a("content");
            throw null;
        }
        c_2 params = new c_2();
        params.a_3.put("content", encodedStr);

        return App3rdModulePlatform.INSTANCE.getModule().b("jsonToStringAsPostBody", params, null);
    }

    /**
     * The module is looked up by name on every call and is not cached.
     */
    public final b.b.a.a.h.b_2 getCodecModule() {
        return (b.b.a.a.h.b_2) ((t) b.b.a.a.g.b_2.d.c(b.b.a.a.g.a.c_3.a()))
                .b("KRCodecModule");
    }

    public final b.b.a.a.h.a getCalendarModule() {
        return (b.b.a.a.h.a) ((t) b.b.a.a.g.b_2.d.c(b.b.a.a.g.a.c_3.a()))
                .b("KRCalendarModule");
    }


    /**
     * Shared by all callers and changed only when a call is let through.
     */
    public static long lastCallTime;
    /**
     * Lets one call through per window of more than 1000 ms of server time. Example: last 5000 and
     * now 5800 give true and keep 5000; now 6001 gives false and stores 6001. Because the
     * difference is absolute, a jump back in time of more than 1000 also lets a call through.
     */
    public final synchronized boolean isThrottled() {
        long ts = NativeBridge2.INSTANCE.getServerTimeMillis();
        boolean thr;
        if (Math.abs(ts - lastCallTime) > 1000) {
            thr = false;
            lastCallTime = ts;
        } else {
            thr = true;
        }
        return thr;
    }


    public final long getServerTimeMillis() {
        b.b.a.a.h.a calendarModule = getCalendarModule();
        // The calendar object's timeMillis and each of its operations (opt, field, value) are sent
        // as JSON for native evaluation.
        b.b.a.a.h.a.a_2 cal = (b.b.a.a.h.a.a_2) calendarModule.a(0L);
        c_2 params = new c_2();
        params.a("timeMillis", cal.b);
        b.b.a.a.i.b.a.a list = new b.b.a.a.i.b.a.a();

        for (n op : (Iterable<n>) cal.a) {
            c_2 ops = new c_2();
            ops.a("opt", (Object) op.b());
            ops.b("field", op.a().a);
            ops.b("value", op.c());
            String ss = ops.toString();
            list.a_3.add(ss);
        }

        params.a("operations", (Object) list.toString());

        String res = b.b.a.a.h.h
                .a(cal.this$0, false, "method_get_time_in_millis", params.toString(), null, true, 8, null)
                .toString();
        Long resLong = c.u.e.b(res);
        // When c.u.e.b yields null, the method returns 0 and does not fail.
        return resLong != null ? resLong : 0L;
    }

    public final void setPlayerState(boolean state) {
        c_2 params = new c_2();
        // The flag is sent as 1 for true and 0 for false.
        params.b("content", state ? 1 : 0);

        App3rdModulePlatform.INSTANCE.getModule().a("controlPlayerState", params, null);
    }

    public final String hash(String content) {
        if (content == null) {
            c.p.c.h.a("content");
            throw null;
        }
        c_2 params = new c_2();
        params.a_3.put("content", content);

        return App3rdModulePlatform.INSTANCE.getModule().b("sha265", params, null);
    }

    public final boolean isLoggedIn() {
        String sInfo = TicketsInfo.Companion.getInstance().getTicketsInfo().toString();
        // Login needs both the ticket info text and the session token to be non-null and to fail
        // the c.u.e.b check; otherwise the user counts as logged out.
        if (sInfo == null || c.u.e.b((CharSequence) sInfo)) {
            return false;
        }
        String sToken = TicketsInfo.Companion.getInstance().getTicketsInfo().f("tmesStoken");
        return !(sToken == null || c.u.e.b((CharSequence) sToken));
    }

    public final String processRequestUrl(String content) {
        if (content == null) {
            c.p.c.h.a("content");
            throw null;
        }
        c_2 params = new c_2();
        params.a_3.put("content", content);
        // Returns whatever the native side makes of the URL, and HttpRequester posts that result
        // as it is.
        return App3rdModulePlatform.INSTANCE.getModule().b("requestUrlSpecialProcess", params, null);
    }



    public final String getAssetContent(String filename) {
        if (filename == null) {
            c.p.c.h.a("path");
            throw null;
        }
        c_2 params = new c_2();
        // Reuses the getNativeData command with a fixed dataName and passes the asset path in
        // "content".
        params.a_3.put("content", filename);
        params.a_3.put("dataName", "jalderelAssetFileContent");

        return App3rdModulePlatform.INSTANCE.getModule().b("getNativeData", params, null);
    }

}
