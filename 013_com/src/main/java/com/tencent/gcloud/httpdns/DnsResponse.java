/*
 * Holds one HTTP DNS answer: an address list inherited from IpList, a TTL in seconds and the
 * client IP reported by the server. The constructor filters the list so every entry has the same
 * family as the first one. That family sets isIpv4 or isIpv6, and isValid and DnsCache rely on
 * those flags to accept an answer and pick its map. A comma-joined form of the list is built on
 * first request and kept.
 */
package com.tencent.gcloud.httpdns;

import android.text.TextUtils;

import java.util.Arrays;

public final class DnsResponse extends IpList {

    /**
     * Shared instance with no addresses, zero TTL and the default client IP.
     */
    private static final DnsResponse EMPTY = new DnsResponse(null, 0L, null);
    private String clientIp = "0";
    private String joinedIps = null;
    private boolean isIpv4 = false;
    private boolean isIpv6 = false;
    private long ttl = 0L;

    /**
     * A non-positive TTL leaves ttl at 0, and an empty client IP keeps the "0" default.
     */
    public DnsResponse(String[] ips, long ttl, String clientIp) {
        super(ips);

        normalizeIps();
         
        if (ttl > 0) {
            this.ttl = ttl;
        }
        if (!TextUtils.isEmpty(clientIp)) {
            this.clientIp = clientIp;
        }
    }

    public static boolean isValid(DnsResponse dnsResponse) {
        return dnsResponse != null && (dnsResponse.isIpv4|| dnsResponse.isIpv6);
    }

    public static DnsResponse empty() {
        return EMPTY;
    }

    public String getClientIp() {
        return this.clientIp;
    }

    public String getFirstIp() {
        // A valid response keeps its first entry through normalization, because the filter loop
        // starts at index 1, so index 0 exists.
        return isValid(this) ? this.ips[0] : "0";
    }

    public String getIpsJoined() {
        if (this.joinedIps == null) {
            StringBuilder sb = new StringBuilder();
            for (String ip : this.ips) {
                if (IpUtil.isValidIp(ip)) {
                    sb.append(ip);
                    sb.append(",");
                } else {
                    sb.setLength(0);
                    break;
                }
            }
            if (sb.length() > 0) {
                // Drops the trailing comma.
                sb.setLength(sb.length() - 1);
            }
            this.joinedIps = sb.toString();
            if (TextUtils.isEmpty(this.joinedIps)) {
                this.joinedIps = "";
            }
        }
        return this.joinedIps;
    }

    public long getTtl() {
        return this.ttl;
    }

    public boolean isIpv6Response() {
        return this.isIpv6;
    }

    public boolean isIpv4Response() {
        return this.isIpv4;
    }

    @Override
    public String toString() {
        return "HttpDnsResponse{mTtl=" + this.ttl + ", mClientIp='" + this.clientIp + '\''
            + ", mIpArr='" + Arrays.toString(this.ips) + '\'' + '}';
    }

    private void normalizeIps() {
        //拿到ip地址总数
        int length = this.ips.length;
        if (length == 0) {
            return;
        }
        //判断是否是ipv4地址 && 判断是否是ipv6地址
        this.isIpv4 = IpUtil.isIpv4(this.ips[0]);
        if (!this.isIpv4) {
            this.isIpv6 = IpUtil.isIpv6(this.ips[0]);
        }
        // If the first entry is neither family, the list becomes EMPTY_IPS and both flags stay
        // false, so isValid rejects the response.
        if (!this.isIpv4 && !this.isIpv6) {
            this.ips = DnsConstants.EMPTY_IPS;
            return;
        }
        // Entries of the other family are marked "0" and counted out of length. Index 0 is never
        // changed because it decided the family.
        for (int i = 1; i < this.ips.length; i++) {
            String ip = this.ips[i];
            if (this.isIpv4) {
                //不是ipv4地址
                if (!IpUtil.isIpv4(ip)) {
                    this.ips[i] = "0";
                    length--;
                }
            //不是ipv6地址
            } else if (this.isIpv6 && !IpUtil.isIpv6(ip)) {
                this.ips[i] = "0";
                length--;
            }
        }

        if (length != this.ips.length) {
            String[] ipArr = this.ips;
            this.ips = new String[length];
            int target = length - 1;
            for (int source = ipArr.length - 1; source >= 0 && target >= 0; source--) {
                String ip = ipArr[source];
                if (!"0".equals(ip)) {
                    this.ips[target] = ip;
                    target--;
                }
            }
        }
    }
}
