package com.syrotro.gcloud.msdk.core.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MSDKPolicyActivityTest {

    /**
     * Consent is kept in this preferences file under MSDK_POLICY_ALLOWED; Robolectric gives each
     * test a fresh application, so it starts empty.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("MSDK_POLICY_PREFERENCES", Context.MODE_PRIVATE);
    }

    private static MSDKPolicyActivity start() {
        ActivityController<MSDKPolicyActivity> controller = Robolectric.buildActivity(MSDKPolicyActivity.class).setup();
        return controller.get();
    }

    /** The policy shows its text; agreeing is recorded and leads to the game activity, with no permission step. */
    @Test
    public void agreeingRecordsConsentAndOpensTheGame() {
        MSDKPolicyActivity activity = start();
        // Views are looked up by resource name at runtime, not through R ids.
        View policy = activity.findViewById(MSDKPolicyResourceUtil.getId(activity, "msdk_policy_layout"));
        TextView content = activity.findViewById(MSDKPolicyResourceUtil.getId(activity, "msdk_policy_content_tv"));
        assertEquals(View.VISIBLE, policy.getVisibility());
        assertTrue(content.getText().toString().contains("Privacy policy"));

        activity.findViewById(MSDKPolicyResourceUtil.getId(activity, "msdk_policy_confirm_btn")).performClick();

        // The default false makes a missing key count as no consent.
        assertTrue(prefs().getBoolean("MSDK_POLICY_ALLOWED", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.tmgp.cod.CODMainActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Next start: the consent stands, so the policy is skipped.
        MSDKPolicyActivity again = start();
        // The second start forwards to the game at once, without waiting for a click.
        assertEquals("com.tencent.tmgp.cod.CODMainActivity",
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesWithoutConsent() {
        MSDKPolicyActivity activity = start();

        // Rejecting leaves the flag unset, starts no activity and finishes.
        activity.findViewById(MSDKPolicyResourceUtil.getId(activity, "msdk_policy_reject_btn")).performClick();

        assertFalse(prefs().getBoolean("MSDK_POLICY_ALLOWED", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
