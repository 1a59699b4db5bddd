/*
 * Holds local resolution results and lazily picks the first IPv4 and first IPv6 address. Each
 * getter scans ips once and caches the answer; "0" means none was found. Because the cache is then
 * non-null, a miss is not scanned again. EMPTY is one shared instance, so its cached fields are
 * shared by every caller of empty().
 */
package com.tencent.gcloud.httpdns;

import java.util.Arrays;

/**
 * <p>存储本地解析结果</p>
 */
public final class LocalDnsResponse extends IpList {

    private String firstIpv4 = null;
    private String firstIpv6 = null;

    private static final LocalDnsResponse EMPTY;

    static {
        EMPTY = new LocalDnsResponse(null);
    }

    public LocalDnsResponse(String[] ipArr) {
        super(ipArr);
    }

    public static LocalDnsResponse empty() {
        return EMPTY;
    }

    //这里是获取解析返回的第一个IPv4结果
    public String getFirstIpv4() {
        if (firstIpv4 == null) {
            firstIpv4 = "0";
            for (String ip : ips) {
                if (IpUtil.isIpv4(ip)) {
                    firstIpv4 = ip;
                    break;
                }

            }
        }
        return firstIpv4;
    }

    //这里是获取解析返回的第一个IPv6结果
    public String getFirstIpv6() {
        if (firstIpv6 == null) {
            firstIpv6 = "0";
            for (String ip : ips) {
                if (IpUtil.isIpv6(ip)) {
                    firstIpv6 = ip;
                    break;
                }

            }
        }
        return firstIpv6;
    }

    public String toString() {
        return "LocalDnsResponse{mIpArr='" + Arrays.toString(this.ips) + "'}";
    }
}
