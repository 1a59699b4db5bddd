package com.tencent.tga.liveplugin.live.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.live.common.bean.MSDKTickets;

/**
 * The sign-in tickets that HTTP requests carry: the sign-in SDK's URL parameters and the
 * payment cookie, refreshed from the SDK unless a cached value may be used.
 */
public class HttpAuthUtil {
    private static HttpAuthUtil sInstance;

    public static synchronized HttpAuthUtil getInstance() {
        // Lazy and synchronized, so concurrent first calls share one instance.
        if (sInstance == null) {
            sInstance = new HttpAuthUtil();
        }
        return sInstance;
    }

    /**
     * Reads the tickets once when the room starts.
     */
    public void init() {
        MSDKTickets.updateTickets();
    }

    /**
     * The sign-in URL parameters; with forceUpdate, or when none are cached, they are read again.
     */
    public static String getHttpMSDKParamWithCache(boolean forceUpdate, Context context) {
        MSDKTickets tickets = Globals.getMSDKTickets();
        // An empty or null cached value counts as none.
        if (forceUpdate || TextUtils.isEmpty(tickets.msdkUrlParams)) {
            tickets = MSDKTickets.updateTickets();
        }
        return tickets.msdkUrlParams;
    }

    /**
     * The payment cookie: open id, payment token, pf and pf key, as name=value pairs.
     */
    public static String getCookieData() {
        MSDKTickets tickets = Globals.getMSDKTickets();
        // Built from the cached tickets, which are never refreshed here, e.g.
        // "openid=A;session_token=B;pf=C;pfkey=D". A null field appears as "null".
        return "openid=" + tickets.openId + ";session_token=" + tickets.msdkToken
                + ";pf=" + tickets.pf + ";pfkey=" + tickets.pfkey;
    }
}
