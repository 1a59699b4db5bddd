/*
 * Resolves one domain through an HTTP DNS service, asking for IPv4 records or, when resolveV6 is
 * set, IPv6 (AAAA) records. resolve() encrypts the domain with the key from HttpDnsConfig and
 * builds the query URL. It then loops over attempts: each one opens a connection on the default
 * route or on a Network taken from ResolverCache for netType, reads one line, decrypts it and
 * parses it with DnsResultParser. The loop ends on the first non-empty decrypted reply, when the
 * attempt limit is reached, or when the configured time budget runs out.
 */
package com.tencent.gcloud.httpdns;

import android.content.Context;
import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class HttpDnsImpl implements DnsResolver<DnsResponse> {

    private final Context context;

    /**
     * Values 0 to 4 route requests through a Network bound via ResolverCache; any value below 0 or
     * above 4 uses the default route.
     */
    private final int netType;

    private final int retryCountMax;

    /**
     * Kept on the instance and not reset inside resolve(), so a second call on the same object
     * only gets the attempts left over from the first.
     */
    private int attemptCount = 0;

    private final boolean resolveV6;

    public HttpDnsImpl(Context context, int netType, int retryCountMax) {
        this(context, netType, retryCountMax, false);
    }

    public HttpDnsImpl(Context context, int netType, int retryCountMax, boolean resolveV6) {
        this.context = context;
        this.netType = netType;
        this.retryCountMax = retryCountMax;
        this.resolveV6 = resolveV6;
    }

    public String getIpType() {

        return this.resolveV6 ? "v6" : "v4";
    }

    @Override
    public String toString() {
        return "HttpDnsImpl{mResolve4Inet6=" + this.resolveV6 + ", mRetryCountMax=" + this.retryCountMax + '}';
    }

    @Override
    public int getAttemptCount() {
        return this.attemptCount;
    }

    //DnsResolver.resolve()
    @Override
    public DnsResponse resolve(String domain) {
        DnsResponse response;
        BufferedReader bufferedReader;
        DnsResponse empty = DnsResponse.empty();
        if (TextUtils.isEmpty(domain)) {
            return empty;
        }
        // A non-positive limit means no request is sent at all; the empty response is returned
        // right after logging.
        if (this.retryCountMax <= 0) {
            DnsLog.d("HttpDns[%s](domain:%s) skip then return, for retryCount:%d, timeout:%d", 
                     new Object[]{getIpType(), domain, Integer.valueOf(this.retryCountMax), Integer.valueOf(
                         HttpDnsConfig.getTimeout())});
            return empty;
        }
        DnsLog.d("HttpDns[%s](domain:%s) start, retryCount:%d, timeout:%d", 
                 new Object[]{getIpType(), domain, Integer.valueOf(this.retryCountMax), Integer.valueOf(
                     HttpDnsConfig.getTimeout())});
        // Stays the empty response unless a reply is parsed, so running out of attempts or time
        // without content returns that empty result.
        response = empty;
        bufferedReader = null;
        try {
            //得到Dns服务访问秘钥
            String dnsKey = HttpDnsConfig.getDnsKey();
            String url;
            if (this.resolveV6) {
                url = HttpDnsConfig.buildAaaaUrl(CryptoUtil.encrypt(domain, dnsKey));
            } else {
                url = HttpDnsConfig.buildUrl(CryptoUtil.encrypt(domain, dnsKey));
            }
            DnsLog.d("HttpDns[%s](domain:%s) Url:%s", new Object[]{getIpType(), domain, url});
            long currentTimeMillis = System.currentTimeMillis();
            int timeout = HttpDnsConfig.getTimeout() - ((int) (System.currentTimeMillis() - currentTimeMillis));
            String content = "";
            while (true) {
                // Checked before every attempt: a non-empty decrypted reply, the attempt limit, or
                // an exhausted time budget stops the loop and returns the latest response.
                if (!TextUtils.isEmpty(content) || this.attemptCount >= this.retryCountMax || timeout <= 0) {
                    return response;
                }
                // Counted before connecting, so a round where no connection can be opened still
                // uses up one try.
                this.attemptCount++;
                URLConnection urlConnection = null;
                int netType = this.netType;
                if (netType <= -1 || netType >= 5) {
                    urlConnection = new URL(url).openConnection();
                } else {
                    NetworkBinding resolver = ResolverCache.getResolver(this.context, netType);
                    if (resolver != null) {
                        Network network = resolver.getNetwork();
                        // Network.openConnection exists only from API 21; below that, or with no
                        // resolver or network, urlConnection stays null and the round reads
                        // nothing.
                        if (network != null && Build.VERSION.SDK_INT >= 21) {
                            //建立连接
                            urlConnection = network.openConnection(new URL(url));
                        }
                    }
                }
                // The same remaining budget is used for both the connect and the read limit.
                if (urlConnection != null) {
                    //设置超时
                    urlConnection.setConnectTimeout(timeout);
                    urlConnection.setReadTimeout(timeout);
                    bufferedReader = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                    if (this.attemptCount > 0) {
                        Thread.sleep(50);
                    }
                    // Only the first line of the body is read; a missing line becomes an empty
                    // string so decrypt never receives null.
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        readLine = "";
                    }
                    //解密
                    content = CryptoUtil.decrypt(readLine, dnsKey);
                    // The parse result is stored even when empty; the loop decides whether to
                    // continue from content, not from this response.
                    response = DnsResultParser.parse(content, HttpDnsConfig.isHttpDnsEnabled());
                    DnsLog.i(
                        "HttpDns[%s](domain:%s), retry:%d/%d, leftTime:%d, rawLen:%d, raw:%s, decContent:%s", 
                        new Object[]{getIpType(), domain, Integer.valueOf(this.attemptCount), 
                                     Integer.valueOf(
                                         this.retryCountMax), Integer.valueOf(timeout), Integer.valueOf(
                                         readLine.length()), readLine, content});
                }
                // Remaining budget in milliseconds since the start: with a configured timeout of
                // 3000 and 1200 ms elapsed, the next attempt gets 1800, and at 3000 ms elapsed the
                // loop stops.
                timeout = HttpDnsConfig.getTimeout() - ((int) (System.currentTimeMillis() - currentTimeMillis));
            }
        } catch (Exception e) {
            // Any failure, such as encryption, URL, connection, I/O or an interrupted sleep, ends
            // resolution at once with an empty response instead of retrying.
            DnsLog.e(e, "HttpDns[%s](domain:%s) exception", new Object[]{getIpType(), domain});
            response = DnsResponse.empty();
        } finally {
            //关闭流
            if (bufferedReader != null) {
                // Close failures are swallowed so they cannot replace the response already chosen.
                try {
                    bufferedReader.close();
                } catch (IOException unused) {
                }
            }
        }
        return response;
    }
}
