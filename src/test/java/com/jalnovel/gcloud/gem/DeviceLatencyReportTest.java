package com.jalnovel.gcloud.gem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceLatencyReportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void collectsTheDeviceEnvironmentAndReportsInit() {
        DeviceEnvironment.initHardwareInfo(app, new DeviceHardwareInfo(app));
        assertEquals(Build.HARDWARE, DeviceEnvironment.cpuModel);
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), DeviceEnvironment.cpuCoreCountText);
        // A null hardware info must still fill the screen size as width*height digits and a total
        // memory other than -1.
        DeviceEnvironment.initHardwareInfo(app, null);
        assertTrue(DeviceEnvironment.screenResolution.matches("\\d+\\*\\d+"));
        assertNotEquals("-1", DeviceEnvironment.totalMemoryText);

        GameServer server = GameServer.get();
        InitReporter.reportInit(120, true);
        List<GameServer.Request> sent = server.received("/gcloudcore/report");
        // Only the last request is checked, since earlier reports may hit the same path. Its body
        // is form-encoded.
        Map<String, String> event = GameServer.parseForm(sent.get(sent.size() - 1).text());
        assertEquals("gsdk_init", event.get("name"));
        assertEquals("120", event.get("create_time"));
        assertEquals("true", event.get("debug"));
    }

    @Test
    public void latencyIsTheConnectTimeAndAFailedConnectCounts1000() throws Exception {
        int port = URI.create(GameServer.get().url()).getPort();
        TcpLatencyProber prober = new TcpLatencyProber();
        // One-element array so the lambda can record the value the callback receives.
        short[] told = {-1};
        prober.setCallback(latency -> told[0] = latency);
        short latency = prober.measure(InetAddress.getByName("127.0.0.1"), port, 800);
        assertTrue(latency >= 0 && latency < 800);
        assertEquals(latency, told[0]);

        // Port 0 binds a free port. Closing it at once leaves a port nobody listens on, so the
        // connect fails and the prober reports 1000 instead of a time.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        assertEquals(1000, prober.measure(InetAddress.getByName("127.0.0.1"), closed, 800));
    }
}
