/*
 * Wraps a DnsResolver and records how many milliseconds its resolve call took. startTime and delay
 * are public so the owner can read them, and can also stop the clock early on a timeout or mark
 * the lookup skipped.
 */
package com.tencent.gcloud.httpdns;

/*
 * This class implements a timer for a dns resolver.
 */
public final class TimedDns<T extends IpList> implements DnsResolver<T> {
    /**
     * 0 means not yet measured, -1 means skipped, and any other value is milliseconds.
     */
    public int delay = 0;
    public long startTime = 0;

    private DnsResolver<T> realDns;

    public TimedDns(DnsResolver<T> dns) throws HttpDnsException {
        if (dns == null) {
            throw new HttpDnsException("realDns == null");
        }
        this.realDns = dns;
    }

    @Override
    public T resolve(String name) {
        startTime = System.currentTimeMillis();

        T dnsRet = realDns.resolve(name);

        // A lookup that takes under 1 ms leaves delay at 0, so a later recordDelay can still
        // overwrite it.
        recordDelay();

        return dnsRet;
    }

    public void recordDelay() {
        // Writes at most once. A delay already frozen by a timeout, or set to -1 by markSkipped,
        // is not overwritten when resolve finishes.
        if (delay != 0) {
            return;
        }
        // Before resolve starts there is no start time, so nothing is recorded.
        if (startTime > 0) {
            delay = (int) (System.currentTimeMillis() - startTime);
        }
    }

    public void markSkipped() {
        delay = -1;
    }

    @Override
    public String toString() {
        return "DnsStatWrapper{" +
                "dnsStartTime=" + startTime +
                ", dnsDelay=" + delay +
                ", mRealDns=" + realDns +
                '}';
    }

    @Override
    public int getAttemptCount() {
        if (realDns != null) {
            return realDns.getAttemptCount();
        }
        return 0;
    }
}
