package tv.danmaku.ijk.media.player.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IjkMediaPlayerNoUIActivityTest {
    @Test
    public void startsThePlayerServiceAndFinishes() {
        // Only onCreate is run; that alone starts the service and finishes the activity.
        IjkMediaPlayerNoUIActivity activity = Robolectric.buildActivity(IjkMediaPlayerNoUIActivity.class).create().get();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(IjkMediaPlayerService.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
