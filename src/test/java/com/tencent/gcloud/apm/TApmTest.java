package com.tencent.gcloud.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.tencent.codm.apm.portal.TApmAgent;
import com.tencent.gcloud.apm.cloudcontrol.APMCCStrategy;
import com.tencent.gcloud.apm.reporter.RequestImp;
import com.tencent.gcloud.apm.service.ServiceAgent;
import com.tencent.gcloud.apm.utils.DeviceInfoHelper;
import com.unity3d.player.UnityPlayer;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TApmTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void qccCheckThroughTheEngineAgentJudgesThisDeviceOrTheNamedOne() {
        // Every check below runs with a current engine activity set, as it would have in the game.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        TApmAgent agent = new TApmAgent();
        // Each rule reads item, model, lowest API level, class. Level 34 meets 30 and gives 3,
        // level 29 falls to the level-0 rule and gives 2, and an empty model and level judge this
        // device, which here matches only the * rule.
        String qcc = "# device class by model and API level\nhigh_fps,Pixel 8,30,3\nhigh_fps,Pixel 8,0,2\nhigh_fps,*,0,1\n";
        assertEquals(3, agent.checkDCLSByString("high_fps", "Pixel 8", "34", qcc));
        assertEquals(2, agent.checkDCLSByString("high_fps", "Pixel 8", "29", qcc));
        assertEquals("this device", 1, agent.checkDCLSByString("high_fps", "", "", qcc));
        assertEquals("no rule for the item", -1, agent.checkDCLSByString("low_mem", "", "", qcc));
        // A line that is not four fields makes the whole data unreadable (-1008), which differs
        // from an item with no rule (-1).
        assertEquals("unreadable QCC data", -1008, agent.checkDCLSByString("high_fps", "", "", "high_fps,only three"));
    }

    @Test
    public void cloudControlFromTheReportServerStartsTheMonitorServicesAndReportsUpload() throws Exception {
        GameServer server = GameServer.get();
        // This strategy is built before any cloud control has arrived, so it holds the defaults,
        // under which nothing is bound.
        APMCCStrategy defaults = new APMCCStrategy(false, app);
        new ServiceAgent().init(app, defaults);
        assertTrue("monitor is off by default", shadowOf(app).getBoundServiceConnections().isEmpty());

        // The cloud control is stored on the test server first. The network report below fetches
        // it, and only then does a new APMCCStrategy see the monitor enabled and the interval of
        // 4.
        post(server.url() + "/apmApi/cc?appId=codm", "{\"cc\":{\"mEnabledProcessAliveMonitor\":true,\"mPssIntervals\":4}}");
        RequestImp.SetUploadURL(server.url());
        RequestImp.initOnce(app, "codm", "open1", new DeviceInfoHelper(app, "1.0"));
        RequestImp.reportNetWorkByPerfSight(false);
        APMCCStrategy strategy = new APMCCStrategy(false, app);
        assertTrue(strategy.isFeatureEnabled("PROCESS_ALIVE_MONITOR"));
        assertEquals(4, strategy.getPssIntervals());

        // The property is set only around init, so the services really start here and later tests
        // find it unset.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            new ServiceAgent().init(app, strategy);
            // Idling the main looper delivers the bindings before they are counted.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
        assertEquals(2, shadowOf(app).getBoundServiceConnections().size());
        File dir = app.getDir("indicators", Context.MODE_PRIVATE);
        // The daemon writes its indicator files off this thread, so the test polls for up to 100 ×
        // 50 ms = 5 s.
        for (int i = 0; i < 100 && !(new File(dir, "indicator_d").exists() && new File(dir, "observer_p").exists()); i++) {
            Thread.sleep(50);
        }
        assertTrue("daemon started by the services", new File(dir, "indicator_d").exists() && new File(dir, "observer_p").exists());

        // This is a pending report. Sending it deletes the file, so the second call has nothing to
        // send and returns false.
        try (OutputStream out = app.openFileOutput("perfsight_report", Context.MODE_PRIVATE)) {
            out.write("fps=60".getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(RequestImp.reportByPerfSight());
        List<GameServer.Request> perf = server.received("/apmApi/android/perf");
        assertEquals("fps=60", perf.get(perf.size() - 1).text());
        assertFalse("sent reports are removed", app.getFileStreamPath("perfsight_report").exists());
        assertFalse("nothing left to send", RequestImp.reportByPerfSight());
    }

    private static void post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, conn.getResponseCode());
    }
}
