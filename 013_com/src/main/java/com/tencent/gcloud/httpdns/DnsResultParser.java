/*
 * Turns raw resolver output into response objects. fromLocal converts the addresses from a local
 * lookup. parse reads HttpDns text in one of two layouts chosen by the v6 flag. Null, non-matching
 * or unparsable text yields DnsResponse.empty() rather than an exception.
 */
package com.tencent.gcloud.httpdns;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DnsResultParser {
    /**
     * IPv4 layout is "ips|clientIp,ttl". Because the groups are greedy, the last '|' and the last
     * ',' split it. Example: "a;b|c,60" gives ips [a, b], client c and ttl 60.
     */
    private static final Pattern V4_PATTERN = Pattern.compile("(.*)\\|(.*),(.*)");
    /**
     * IPv6 layout is "ips,ttl|clientIp", with the TTL before the client IP. Example: "a;b,60|c"
     * gives ips [a, b], ttl 60 and client c.
     */
    private static final Pattern V6_PATTERN = Pattern.compile("(.*),(.*)\\|(.*)");

    public static LocalDnsResponse fromLocal(InetAddress[] addrs) {
        if (addrs == null) {
            return LocalDnsResponse.empty();
        }
        String[] ips = new String[addrs.length];
        for (int i = 0; i < addrs.length; i++) {
            // A null address becomes "" so every index still lines up with the input array.
            if (addrs[i] != null) {
                ips[i] = addrs[i].getHostAddress();
            } else {
                ips[i] = "";
            }
        }
        DnsLog.d("LocalDns resolve result: %s", Arrays.toString(ips));
        return new LocalDnsResponse(ips);
    }

    private static DnsResponse parseV4(String response) {
        if (response == null) {
            return DnsResponse.empty();
        }
        Matcher matcher = V4_PATTERN.matcher(response);
        if (!(matcher.matches() && 3 == matcher.groupCount())) {
            return DnsResponse.empty();
        }
        try {
            // Several addresses in the first group are separated by ';'.
            String[] ips = matcher.group(1).split(";");
            long ttl = Long.parseLong(matcher.group(3));
            String clientIp = matcher.group(2);
            DnsLog.d("HttpDns resolve result: %s", Arrays.toString(ips));

            return new DnsResponse(ips, ttl, clientIp);
        } catch (Exception e) {
            return DnsResponse.empty();
        }
    }

    public static DnsResponse parse(String response, boolean v6) {
        return v6 ? parseV6(response) : parseV4(response);
    }

    private static DnsResponse parseV6(String response) {
        if (response == null) {
            return DnsResponse.empty();
        }
        Matcher matcher = V6_PATTERN.matcher(response);
        if (!(matcher.matches() && 3 == matcher.groupCount())) {
            return DnsResponse.empty();
        }
        try {
            // Group 2 is the TTL here, unlike the IPv4 layout where it is the client IP.
            String[] ips = matcher.group(1).split(";");
            long ttl = Long.parseLong(matcher.group(2));
            String clientIp = matcher.group(3);
            DnsLog.d("HttpDns resolve result: %s", Arrays.toString(ips));

            return new DnsResponse(ips, ttl, clientIp);
        } catch (Exception e) {
            return DnsResponse.empty();
        }
    }

}
