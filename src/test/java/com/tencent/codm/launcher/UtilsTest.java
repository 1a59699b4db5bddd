package com.tencent.codm.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.tencent.tmgp.cod.CODMainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine's scripts ask for the link the game was opened with. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void theLaunchLinkGoesToTheEngineStampedOnce() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CODMainActivity.class)
                .setData(Uri.parse("codm://open?ThirdAppLauncher=1&room=7"));
        Robolectric.buildActivity(CODMainActivity.class, open).setup();
        UnityPlayer.sent.clear();

        String first = Utils.getLaunchURLScheme();
        assertTrue(first, first.matches("codm://open&ThirdAppLauncher=1&room=7&LaunchTimeStamps=\\d+"));
        assertEquals(first, Utils.getLaunchURLScheme());

        Utils.SendOnNewIntentEvent(open);
        assertEquals("AndroidAndIPhoneEventObserver.onReceiveEvent(ON_SCHEME_CALL|" + first + ")", UnityPlayer.sent.get(0));
    }

    @Test
    public void theEngineLearnsWhetherNotificationsAreOn() {
        CODMainActivity game = Robolectric.buildActivity(CODMainActivity.class).setup().get();
        UnityPlayer.currentActivity = game;
        NotificationManager notifications = game.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false);
        assertFalse(Utils.isUserNotificationEnabled());
        shadowOf(notifications).setNotificationsEnabled(true);
        assertTrue(Utils.isUserNotificationEnabled());
    }
}
