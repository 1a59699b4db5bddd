/*
 * Package-private statics read and written by HttpDnsConfig. The DNS key is not stored here; it is
 * passed to and read from the native layer through HttpDnsNative.
 */
package com.tencent.gcloud.httpdns;

/**
 * 一些用来存储配置信息的变量
 */
final class GlobalConfig {

    //默认为空字符串
    static String appId;
    //默认为"1"
    static String switchValue;
    //默认为"NULL"
    static String userId;
    //默认超时时间为2000ms
    static int timeout;

    static {
        appId = "";
        switchValue = "1";
        userId = "NULL";
        timeout = 2000;
    }

    static String getDnsKey() {
        return HttpDnsNative.getDnsKey();
    }

    static void setDnsKey(String newDnsKey) {
        HttpDnsNative.setDnsKey(newDnsKey);
    }
}
