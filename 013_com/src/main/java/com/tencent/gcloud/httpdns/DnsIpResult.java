/*
 * Holds the chosen IPv4 and IPv6 address for one resolution, each as an IpInfo whose ip is "0"
 * when that family has no address. getIpArray and toString always expose both families in
 * IPv4-then-IPv6 order.
 */
package com.tencent.gcloud.httpdns;

public final class DnsIpResult {
    /**
     * Both fields start as the shared IpInfo.EMPTY, so a family the constructor leaves null reads
     * as "0".
     */
    public IpInfo ipv4Info = IpInfo.EMPTY;
    public IpInfo ipv6Info = IpInfo.EMPTY;

    public static class IpInfo {
        public String ip = "0";

        /**
         * Shared "no address" value; its ip stays "0" because the no-argument constructor sets
         * nothing.
         */
        static final IpInfo EMPTY = new IpInfo();

        private IpInfo() {
        }

        public IpInfo(String ip, int type) {
            this.ip = ip;
        }
    }

    /**
     * Returned by getInstance as the placeholder result before a resolution completes.
     */
    private static final DnsIpResult EMPTY = new DnsIpResult();

    private DnsIpResult() {
    }

    public DnsIpResult(int modeType, IpInfo ipv4Info, IpInfo ipv6Info) {
        NetTypeUtil.isValidNetType(modeType);
        if (ipv4Info != null) {
            this.ipv4Info = ipv4Info;
        }
        if (ipv6Info != null) {
            this.ipv6Info = ipv6Info;
        }
    }

    public static DnsIpResult getInstance() {
        return EMPTY;
    }

    public String[] getIpArray() {
        return new String[]{ipv4Info.ip, ipv6Info.ip};
    }

    @Override
    public String toString() {
        String[] ipArray = getIpArray();
        if (ipArray == null || 2 != ipArray.length) {
            return "0;0";
        } else {
            // The output is "ipv4;ipv6", for example "a;0" when only IPv4 was found.
            return ipArray[0] + ";" + ipArray[1];
        }
    }
}
