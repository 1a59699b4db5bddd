package com.syrotro.gcloud.msdk.api.lifecycle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.syrotro.gcloud.msdk.WeChatLifeCycleObserver;
import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;
import com.syrotro.gcloud.msdk.pelronix.core.tools.JSMessageDefine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSDKPIXPluginLifeCycleManagerTest {

    /** The script side replays lifecycle events by number; each reaches the configured channel observers. */
    @Test
    public void replayedEventsReachTheChannelObservers() {
        // A current activity is set before the channel observers are registered.
        MSDKPlatform.setActivityCur(Robolectric.buildActivity(Activity.class).setup().get());
        MSDKPIXPluginLifeCycleManager.registerChannel();
        // events is static and outlives the test, so it is cleared after registering; only the
        // three replayed events are compared.
        WeChatLifeCycleObserver.events.clear();
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("intent", new Intent("wake"));
        HashMap<String, Object> permissions = new HashMap<>();
        // Permission results arrive as a map: requestCode, then permissions and grantResults as
        // parallel lists.
        permissions.put("requestCode", 3);
        permissions.put("permissions", new ArrayList<>(Arrays.asList("p")));
        permissions.put("grantResults", new ArrayList<>(Arrays.asList(0)));

        MSDKPIXPluginLifeCycleManager.executeLifecycle(JSMessageDefine.LifeCycleMethod.onNewIntent, intent);
        MSDKPIXPluginLifeCycleManager.executeLifecycle(JSMessageDefine.LifeCycleMethod.onActivityPaused, new HashMap<>());
        MSDKPIXPluginLifeCycleManager.executeLifecycle(JSMessageDefine.LifeCycleMethod.onRequestPermissionsResult, permissions);

        // The recorded names are the observer's own, not the method ids: onActivityPaused shows up
        // as onPause. Equality also fails on any extra or reordered event.
        List<String> expected = Arrays.asList("onNewIntent", "onPause", "onRequestPermissionsResult");
        assertEquals(expected, WeChatLifeCycleObserver.events);
    }
}
