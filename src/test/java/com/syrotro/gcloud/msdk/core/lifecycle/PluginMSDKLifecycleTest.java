package com.syrotro.gcloud.msdk.core.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.syrotro.gcloud.msdk.WeChatLifeCycleObserver;
import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXINI;
import com.tencent.gcloud.plugin.GCloudAppLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginMSDKLifecycleTest {

    /** The game activity adds the plugin by name; its onCreate starts the platform and the channel observers. */
    @Test
    public void startUpRegistersTheConfiguredChannelObservers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GCloudAppLifecycle lifecycle = new GCloudAppLifecycle();
        lifecycle.addObserverByName("com.syrotro.gcloud.msdk.core.lifecycle.PluginMSDKLifecycle");

        lifecycle.onCreate(activity, null);

        assertSame(activity, MSDKPlatform.getActivityCur());
        assertEquals("WeChat", MSDKPIXINI.getValue("MSDK_LIFECYCLE_OBSERVERS", ""));
        WeChatLifeCycleObserver.events.clear();
        lifecycle.onNewIntent(new Intent("test"));
        lifecycle.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(WeChatLifeCycleObserver.events.contains("onNewIntent"));
        assertTrue(WeChatLifeCycleObserver.events.contains("onActivityResult"));
    }
}
