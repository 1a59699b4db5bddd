package com.syrotro.gcloud.msdk.core.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.syrotro.gcloud.msdk.popup.MSDKPopup;
import com.syrotro.gcloud.msdk.popup.PopupServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MSDKPolicyV2ActivityTest {

    /** The policy popup of scene 0, fetched from the popup server, is shown; agreeing opens the game and is kept. */
    @Test
    public void serverPolicyPopupIsShownAndAgreeingOpensTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Scene 0 is the scene read by the policy activity. With frequency 1, agreeing is expected
        // to leave one entry in MSDKPopupFrequencyOnce.
        String configUrl = PopupServer.publish("v2-game", new JSONObject()
                .put("sceneType", 0).put("contentType", 3).put("frequency", 1), "<p>Server policy v7</p>");
        MSDKPopup.init(app);
        // The config is fetched asynchronously; the activity is only started once scene 0 has a
        // popup, so it has something to show.
        MSDKPopup.requestRemoteConfig(configUrl, "v2-game", "key");
        PopupServer.waitFor(() -> MSDKPopup.havePopupWindow(app, 0));

        MSDKPolicyV2Activity activity = Robolectric.buildActivity(MSDKPolicyV2Activity.class).setup().get();
        // The policy is shown in a Dialog rather than in the activity's layout, so ids are looked
        // up in the dialog.
        Dialog dialog = PopupServer.shownDialog();
        TextView content = dialog.findViewById(MSDKPolicyResourceUtil.getId(activity, "msdk_policy_content_tv"));
        assertTrue(content.getText().toString().contains("Server policy v7"));
        dialog.findViewById(MSDKPolicyResourceUtil.getId(activity, "msdk_policy_confirm_btn")).performClick();

        // Finishing happens some time after the click, so the test waits for it.
        PopupServer.waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.tmgp.cod.CODMainActivity", next.getComponent().getClassName());
        assertEquals(1, app.getSharedPreferences("MSDKPopupFrequencyOnce", Context.MODE_PRIVATE).getAll().size());
    }
}
