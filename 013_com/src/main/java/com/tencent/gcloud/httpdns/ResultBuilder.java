/*
 * Merges the answers into one DnsIpResult. For each family the first HttpDns address wins, and
 * when it is "0" the first local address of that family is used instead. modeType decides which
 * families are filled.
 */
package com.tencent.gcloud.httpdns;

public final class ResultBuilder {
    public static DnsIpResult build(int modeType, LocalDnsResponse local,
                                    DnsResponse v4, DnsResponse v6) {
        // Null inputs are replaced with empty responses, so the getFirstIp calls below never see
        // null.
        local = local == null ? LocalDnsResponse.empty() : local;
        v4 = v4 == null ? DnsResponse.empty() : v4;
        v6 = v6 == null ? DnsResponse.empty() : v6;

        String v4Ip = v4.getFirstIp();
        int type4 = 0;
        if ("0".equals(v4Ip)) {
            v4Ip = local.getFirstIpv4();
        } else {
            // Type 1 marks an address from HttpDns and 0 one from local DNS.
            type4 = 1;
        }

        String v6Ip = v6.getFirstIp();
        int type6 = 0;
        if ("0".equals(v6Ip)) {
            v6Ip = local.getFirstIpv6();
        } else {
            type6 = 1;
        }

        // The family not named by the mode stays IpInfo.EMPTY. Example: mode 1 gives "v4;0". Any
        // value outside 1 to 3 gives "0;0".
        switch (modeType) {
            case 1:
                return new DnsIpResult(modeType,
                        new DnsIpResult.IpInfo(v4Ip, type4), null);
            case 2:
                return new DnsIpResult(modeType, null,
                        new DnsIpResult.IpInfo(v6Ip, type6));
            case 3:
                return new DnsIpResult(modeType,
                        new DnsIpResult.IpInfo(v4Ip, type4),
                        new DnsIpResult.IpInfo(v6Ip, type6));
            default:
                return new DnsIpResult(0, null , null);
        }
    }
}
