/*
 * Base holder for resolved addresses; ips is replaced with DnsConstants.EMPTY_IPS when null.
 */
package com.tencent.gcloud.httpdns;

public class IpList {
    protected String[] ips = DnsConstants.EMPTY_IPS;

    public IpList(String[] ips) {
        if (ips != null) {
            this.ips = ips;
        }
    }
}
