package com.syrotro.gcloud.msdk.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSDKPopupManagerTest {

    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A rich-text popup is shown; the user's answer reaches the caller and is reported to the popup server. */
    @Test
    public void answerIsReportedAndHandedBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String configUrl = PopupServer.publish("event-game", new JSONObject().put("sceneType", 3)
                .put("contentType", 1).put("frequency", 0).put("nativeStyle", "{\"positiveText\":\"Join\"}"),
                "<p>Weekend event</p>");
        MSDKPopup.init(activity);
        MSDKPopup.requestRemoteConfig(configUrl, "event-game", "key");
        PopupServer.waitFor(() -> MSDKPopup.havePopupWindow(activity, 3));
        List<String> answers = new ArrayList<>();

        MSDKPopup.showDialogs(activity, 3, (action, data) -> answers.add(action + ":" + data));
        Dialog dialog = PopupServer.shownDialog();
        button(dialog.getWindow().getDecorView(), "Join").performClick();

        PopupServer.waitFor(() -> !answers.isEmpty());
        assertEquals("COMMIT:confirm", answers.get(0));
        PopupServer.waitFor(() -> !dialog.isShowing());
        PopupServer.waitFor(() -> !GameServer.get().received("/msdk/popup/report").isEmpty());
        JSONObject report = new JSONObject(GameServer.get().received("/msdk/popup/report").get(0).text());
        assertEquals("confirm", report.getString("data"));
        assertTrue(report.getString("sig").length() == 32);
    }

    /** A popup whose content is no longer on the phone is not shown, and the caller is told so. */
    @Test
    public void popupWithoutItsContentEndsWithAnError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String configUrl = PopupServer.publish("notice-game", new JSONObject().put("sceneType", 3)
                .put("contentType", 1).put("frequency", 0), "<p>Maintenance</p>");
        MSDKPopup.init(activity);
        MSDKPopup.requestRemoteConfig(configUrl, "notice-game", "key");
        PopupServer.waitFor(() -> MSDKPopup.havePopupWindow(activity, 3));
        for (File content : new File(activity.getFilesDir(), "MSDKPopup").listFiles()) {
            assertTrue(content.delete());
        }
        List<String> answers = new ArrayList<>();

        MSDKPopup.showDialogs(activity, 3, (action, data) -> answers.add(action.toString()));

        PopupServer.waitFor(() -> !answers.isEmpty());
        assertEquals("ERROR", answers.get(0));
    }
}
