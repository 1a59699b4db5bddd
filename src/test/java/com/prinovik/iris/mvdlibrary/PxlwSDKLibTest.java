package com.prinovik.iris.mvdlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.renderacc.RenderAcceleratingManager;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class PxlwSDKLibTest {

    @Test
    public void loadsOnTheGameActivityDrivesTheChipAndEmbedsItsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout gameLayout = new FrameLayout(activity);
        gameLayout.addView(new SurfaceView(activity));
        // a layout of the game's UI comes before the one holding the game's surface
        FrameLayout screen = new FrameLayout(activity);
        screen.addView(new FrameLayout(activity));
        screen.addView(gameLayout);
        activity.setContentView(screen);
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext()))
                .setSystemService("render_accelerating", new RenderAcceleratingManager(0x012E000B));
        UnityPlayer.currentActivity = activity;

        PxlwSDKLib.load(UnityPlayer.class.getName());
        assertTrue("capability 0x0B has bit 0x08", PxlwSDKLib.checkDeviceCapability());
        assertTrue(PxlwSDKLib.isSupportGameFrc());
        assertTrue("chip 46 does dual channel EMV3", PxlwSDKLib.isSupportGameFrcMode(FRCMode.FRC_X7_DUAL_CH_EMV3));
        assertFalse("but not the X7P mode", PxlwSDKLib.isSupportGameFrcMode(FRCMode.FRC_X7P_SINGLE_CH_EMV));
        RenderAMClient.turnOnFrcStatic(FRCMode.FRC_X7_DUAL_CH_IMV, 0);
        assertEquals(EventValue.IRIS_USER_STATE_FRC, PxlwSDKLib.getDeviceWorkMode());

        MVDView view = MVDView.getInstance(UnityPlayer.class.getName());
        assertTrue(view.hostEmbeddedActivity(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MVD and video layers beside the game view", 3, gameLayout.getChildCount());

        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.mExited);
    }
}
