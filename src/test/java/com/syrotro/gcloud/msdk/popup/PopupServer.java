package com.syrotro.gcloud.msdk.popup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import gameserver.GameServer;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Test helpers: publishing popups on the popup server and waiting for the popup module's threads. */
public final class PopupServer {
    private PopupServer() {
    }

    /** Publishes a popup for the game; returns the config address the game reads. */
    public static String publish(String gameId, JSONObject config, String content) throws Exception {
        GameServer server = GameServer.get();
        // gameId goes into the query unescaped, so it must be URL-safe as given.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/msdk/popup/publish?gameId=" + gameId).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // Body is {"config": ..., "content": ...} in UTF-8.
            out.write(new JSONObject().put("config", config).put("content", content).toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; any status other than 200 fails at once.
        if (c.getResponseCode() != 200) {
            throw new AssertionError("publish failed: " + c.getResponseCode());
        }
        // Every game reads the same config address; the game id is given separately to
        // requestRemoteConfig.
        return server.url() + "/msdk/popup/config";
    }

    /** Runs the main looper until the condition holds (about 10 s at most; the clock here is the looper's). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each idle, so one that already holds returns without
        // running the looper. Otherwise about 1000 rounds of 10 ms sleep.
        for (int tries = 0; !condition.call(); tries++) {
            if (tries > 1000) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The popup dialog once it is up. */
    public static Dialog shownDialog() throws Exception {
        // The dialog must be showing, not just created.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
