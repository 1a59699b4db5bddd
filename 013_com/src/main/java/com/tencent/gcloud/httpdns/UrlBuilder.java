package com.tencent.gcloud.httpdns;

import android.text.TextUtils;

import java.util.Locale;

final class UrlBuilder {

    static String buildAaaaUrl(final boolean httpDnsEnabled, final String domain, final String id) {
        String dnsDefaultServerV6;
        String url = "";
        // An empty domain or id skips formatting entirely, so callers must treat an empty string
        // as no URL.
        if (!(TextUtils.isEmpty(domain) || TextUtils.isEmpty(id))) {
            Locale locale = Locale.US;
            if (httpDnsEnabled) {
                // The system property overrides both branches; only the fallback host differs
                // between enabled and disabled.
                dnsDefaultServerV6 = System.getProperty("game.server", "http://119.29.29.29").replace("http://", "");
            } else {
                dnsDefaultServerV6 = System.getProperty("game.server", "http://182.254.116.117").replace("http://", "");
            }
            //拼装地址, aaaa后缀
            url = String.format(locale, "http://%s/d?dn=%s&clientip=%s&ttl=%s&id=%s&type=aaaa", 
                                 new Object[]{dnsDefaultServerV6, domain, "1", "1", id});
        }
        return url;
    }

    //构造dns服务访问字符串
    static String buildUrl(boolean httpDnsEnabled, String domain, String id) {
        String dnsServer;
        String url = "";
        if (!(TextUtils.isEmpty(domain) || TextUtils.isEmpty(id))) {
            Locale locale = Locale.US;
          
            if (httpDnsEnabled) {
                // Same host choice as the AAAA builder; only the missing type parameter
                // distinguishes the two URLs.
                dnsServer = System.getProperty("game.server", "http://119.29.29.29").replace("http://", "");
            } else {
                dnsServer = System.getProperty("game.server", "http://182.254.116.117").replace("http://", "");
            }
            //拼接地址
            url = String.format(locale, "http://%s/d?dn=%s&clientip=%s&ttl=%s&id=%s", 
                                 new Object[]{dnsServer, domain, "1", "1", id});
        }
        return url;
    }
}
