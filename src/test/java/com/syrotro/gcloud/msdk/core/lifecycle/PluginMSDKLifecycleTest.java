package com.syrotro.gcloud.msdk.core.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syrotro.gcloud.msdk.WeChatLifeCycleObserver;
import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXINI;
import com.tencent.tmgp.cod.CODMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PluginMSDKLifecycleTest {

    /** The game activity adds the plugin by name; its onCreate starts the platform and the channel observers. */
    @Test
    public void startUpRegistersTheConfiguredChannelObservers() {
        // setup() runs create, start and resume; onCreate makes the game activity the platform's
        // current one.
        ActivityController<CODMainActivity> game = Robolectric.buildActivity(CODMainActivity.class).setup();

        assertSame(game.get(), MSDKPlatform.getActivityCur());
        // The observers come from the config key MSDK_LIFECYCLE_OBSERVERS, which names a single
        // channel here.
        assertEquals("WeChat", MSDKPIXINI.getValue("MSDK_LIFECYCLE_OBSERVERS", ""));
        // Cleared after startup so only the newIntent below is counted.
        WeChatLifeCycleObserver.events.clear();
        game.newIntent(new Intent("test"));
        assertTrue(WeChatLifeCycleObserver.events.contains("onNewIntent"));
        // Runs the remaining lifecycle steps so the plugin's pause, stop and destroy paths run
        // too.
        game.pause().stop().destroy();
    }
}
