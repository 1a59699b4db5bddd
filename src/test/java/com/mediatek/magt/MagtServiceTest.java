package com.mediatek.magt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Process;

import com.mediatek.magt.vendor.MagtVendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class MagtServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gameTuningGoesToTheVendorServiceAndPacesVsync() {
        MagtVendorService vendor = new MagtVendorService();
        ShadowServiceManager.addBinderService("magt", IMagtService.class, vendor);
        assertTrue(MAGTServiceAPI.initMAGTData(app));

        assertEquals(0, MAGTServiceAPI.init(Process.myPid(), 0, 60, 0, null));
        assertTrue(MAGTServiceAPI.isServiceConnected());
        assertEquals(app.getPackageName(), vendor.client.packageName);

        GameConfig fps = new GameConfig();
        fps.configId = 700;
        fps.value = 30;
        assertEquals(0, MAGTServiceAPI.initGameConfig(new GameConfig[] {fps}, 1));
        assertEquals(30, (int) vendor.gameConfigs.get(700));
        assertEquals("target FPS option passed on", 30, (int) vendor.options.get(1003));

        assertEquals(0, MAGTServiceAPI.startService(0x20));
        assertEquals(0x20, vendor.runningFeatures);
        ScoreChart state = VsyncManager.instance.frameState;
        assertEquals(30, state.targetFps);
        assertEquals("60 Hz display, 30 FPS: a frame every 2 refreshes", 2, state.steps);

        assertEquals(0, MAGTServiceAPI.boostCPU(3, 1, 500));
        BoostRequest boost = new BoostRequest();
        assertEquals(0, MAGTServiceAPI.queryBoostCPU(boost));
        assertEquals(3, boost.level);
        assertEquals(500, boost.duration);
        assertEquals("no GPU boost was asked", -1, MAGTServiceAPI.queryBoostGPU(new BoostRequest()));

        MAGTServiceAPI.release(0);
        assertNull(vendor.client);
        assertFalse(MAGTServiceAPI.isServiceConnected());
    }

    @Test
    public void aShorterPerfReportRawWritesOnlyTheEntriesAskedFor() {
        ShadowServiceManager.addBinderService("magt", IMagtService.class, new MagtVendorService());
        assertTrue(MAGTServiceAPI.initMAGTData(app));
        assertEquals(0, MAGTServiceAPI.init(Process.myPid(), 0, 60, 0, null));

        assertEquals(0, MAGTServiceAPIEx.getPerfReportRaw(new int[14], new int[5 * 3], 5));
        int[] twoLoads = new int[2 * 3];
        assertEquals(0, MAGTServiceAPIEx.getPerfReportRaw(new int[14], twoLoads, 2));
        MAGTServiceAPI.release(0);
    }

    @Test
    public void withoutTheVendorServiceEveryCallReportsNoService() {
        ShadowServiceManager.setServiceAvailability("magt", false);
        assertEquals(-6, MAGTServiceAPI.init(Process.myPid(), 0, 60, 0, null));
        assertFalse(MAGTServiceAPI.isServiceConnected());
        assertEquals(-6, MAGTServiceAPI.startService(0x20));
    }
}
