package com.tencent.gcloud.httpdns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URL;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final GameServer server = GameServer.get();

    /**
     * Sets the active network and broadcasts the change. Idling delivers it to receivers before
     * the next lookup.
     */
    private void network(int type) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The IPv4 part of "v4;v6" (an IPv6 answer depends on the machine). */
    private static String v4(String ips) {
        return ips.split(";")[0];
    }

    /**
     * Counts /d requests other than type=aaaa, so IPv6 lookups never shift the expected numbers.
     */
    private long v4Queries() {
        return server.received("/d").stream().filter(r -> r.path.equals("/d") && !"aaaa".equals(r.query.get("type"))).count();
    }

    @Test
    public void resolvesThroughTheServerCachesReportsAndDropsTheCacheOnNetworkChange() throws Exception {
        // Gives the test server the key for id 7. The other test uses an id and key the server was
        // never given, so its answers cannot be read.
        new URL(server.url() + "/d/key?id=7&key=k3ys3cr3t").openStream().close();
        network(ConnectivityManager.TYPE_WIFI);
        HttpDnsService service = new HttpDnsService();
        service.init(app, "appKey", "7", "k3ys3cr3t", false, 3000);
        // This is repeated after init so that any cache drop and query it causes happen before the
        // baseline counts are taken.
        network(ConnectivityManager.TYPE_WIFI);
        long queries = v4Queries();
        int reports = server.received("/gcloudcore/report").size();

        assertEquals("127.0.0.1", v4(service.getAddrByName("localhost")));
        assertEquals(queries + 1, v4Queries());
        List<GameServer.Request> sent = server.received("/gcloudcore/report");
        // An uncached lookup sends two reports, and the first is the HDNSGetHostByName one.
        assertEquals(reports + 2, sent.size());
        Map<String, String> report = GameServer.parseForm(sent.get(reports).text());
        assertEquals("HDNSGetHostByName", report.get("name"));
        assertEquals("127.0.0.1", report.get("hdns_ip"));

        assertEquals("127.0.0.1", v4(service.getAddrByName("localhost")));
        assertEquals("cached: no query", queries + 1, v4Queries());
        assertEquals("cached: no report", reports + 2, server.received("/gcloudcore/report").size());
        // The engine's lookup goes through the same cache, so the query count stays the same.
        assertEquals("the engine's lookup", "127.0.0.1", v4(com.tencent.tmgp.cod.WeNZMessageHub.resolveDomain("localhost")));
        assertEquals(queries + 1, v4Queries());

        // Moving from wifi to mobile drops the cache, so the next lookup queries again.
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals("127.0.0.1", v4(service.getAddrByName("localhost")));
        assertEquals(queries + 2, v4Queries());
    }

    @Test
    public void anAnswerThatCannotBeReadFallsBackToTheLocalLookup() throws Exception {
        HttpDnsService service = new HttpDnsService();
        service.init(app, "appKey", "8", "wrongkey", false, 3000);
        // The cache is static and outlives earlier tests. It is cleared so this lookup reaches the
        // server.
        DnsCache.clearCache();
        assertEquals("127.0.0.1", v4(service.getAddrByName("localhost")));
        List<GameServer.Request> reports = server.received("/gcloudcore/report");
        // One lookup sends two reports, and the lookup report is the second to last.
        Map<String, String> report = GameServer.parseForm(reports.get(reports.size() - 2).text());
        assertEquals("HDNSGetHostByName", report.get("name"));
        assertEquals("-1", report.get("hdns_a_err_code"));
        // ldns_ip separates addresses with commas. They are swapped to ';' so v4 takes the first.
        assertEquals("127.0.0.1", v4(report.get("ldns_ip").replace(',', ';')));
    }
}
