package com.syrotro.gcloud.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {

    /**
     * Only create() is run: the link is expected to be forwarded and the activity finished from
     * onCreate alone.
     */
    private static SchemeActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(SchemeActivity.class, intent).create().get();
    }

    /** A link of the MSDK scheme reopens the game activity with the link's query as extras. */
    @Test
    public void linkIsHandedToTheGameActivity() {
        SchemeActivity activity = open("tencentmsdk1234://wakeup?room=42&from=share");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.tmgp.cod.CODMainActivity", next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("room"));
        assertEquals("share", next.getStringExtra("from"));
        assertEquals("true", next.getStringExtra(SchemeActivity.FROM_MSDK_SCHEME_ACTIVITY));
        // SCHEME_URI is read through the class, so the link it holds is shared by every test in
        // this process.
        assertEquals("tencentmsdk1234://wakeup?room=42&from=share", SchemeActivity.SCHEME_URI.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherSchemesAreDropped() {
        // A link of any other scheme starts nothing, yet the activity still finishes.
        SchemeActivity activity = open("https://example.invalid/wakeup?room=42");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
