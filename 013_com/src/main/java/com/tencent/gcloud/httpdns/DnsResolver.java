/*
 * Contract for turning a domain string into an IpList result and reporting how many attempts the
 * lookup made.
 */
package com.tencent.gcloud.httpdns;

public interface DnsResolver<T extends IpList> {
    int getAttemptCount();

    T resolve(String str);
}
