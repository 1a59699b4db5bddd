package com.tencent.gcloud.httpdns;

import android.text.TextUtils;

import java.util.Locale;

final class UrlBuilder {

    /**
     * Same as buildUrl, plus type=aaaa. Returns "" when str (sent as dn) or parse (sent as id) is
     * empty.
     */
    static String buildAaaaUrl(final boolean z, final String str, final String parse) {
        String dnsDefaultServerV6;
        String str2 = "";
        if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(parse))) {
            Locale locale = Locale.US;
            if (z) {
                dnsDefaultServerV6 = System.getProperty("game.server", "http://119.29.29.29").replace("http://", "");
            } else {
                dnsDefaultServerV6 = System.getProperty("game.server", "http://182.254.116.117").replace("http://", "");
            }
            //拼装地址, aaaa后缀
            str2 = String.format(locale, "http://%s/d?dn=%s&clientip=%s&ttl=%s&id=%s&type=aaaa", 
                                 new Object[]{dnsDefaultServerV6, str, "1", "1", parse});
        }
        return str2;
    }

    //构造dns服务访问字符串
    static String buildUrl(boolean z, String str, String parse) {
        String dnsDefaultServerV6;
        String str2 = "";
        if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(parse))) {
            Locale locale = Locale.US;
          
            if (z) {
                dnsDefaultServerV6 = System.getProperty("game.server", "http://119.29.29.29").replace("http://", "");
            } else {
                dnsDefaultServerV6 = System.getProperty("game.server", "http://182.254.116.117").replace("http://", "");
            }
            //拼接地址
            str2 = String.format(locale, "http://%s/d?dn=%s&clientip=%s&ttl=%s&id=%s", 
                                 new Object[]{dnsDefaultServerV6, str, "1", "1", parse});
        }
        return str2;
    }
}
