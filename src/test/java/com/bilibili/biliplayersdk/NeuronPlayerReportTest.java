package com.bilibili.biliplayersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bilibili.lib.neuron.internal.NeuronRemoteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import bili.NeuronUploadTask;
import gameserver.BiliReportRoutes;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class NeuronPlayerReportTest {
    /**
     * The player's analytics: playing, pausing, playing on, seeking and changing the rate raise the
     * player's events, which go through the container's reporter and the analytics service to the
     * report server.
     */
    @Test
    public void playbackEventsReachTheReportServer() throws Exception {
        GameServer server = GameServer.get();
        new BiliReportRoutes().register(server);
        File file = File.createTempFile("report", ".mp4");
        Files.write(file.toPath(), new byte[]{0});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(120000, 0));
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/x/thirdsdk/video/post").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("bvid=BV1report&aid=7&cid=8&quality=32&url=" + file.getPath()).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
        BiliPlayerSDK.register("app-key", "app-secret");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout group = new FrameLayout(activity);
        activity.setContentView(group);
        BiliPlayerController player = BiliPlayerController.create(activity, group);
        player.playWithItem(new BiliPlayerItem.Builder().setBvId("BV1report").build(), new BiliPlayerOptions.Builder()
                .setQuality(BiliPlayerQuality.QUALITY_480P).setAutoStart(true).setStartPosition(0).setPlayRate(1.0f)
                .setAutoLoop(false).setMute(false).useDefaultAudioFocusProcessor(false).build());
        for (int i = 0; i < 500 && player.getPlayerState() != BiliPlayerState.STATE_PLAYING; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        player.pause();
        player.play();
        player.seekTo(1000);
        player.setPlayRate(1.5f);
        // The dispatcher sends the events it holds one second after the first, or six at once (other
        // tests' players may have left some): each batch is taken until this player's last event is in.
        int before = BiliReportRoutes.events.size();
        for (int i = 0; i < 100 && lastEvent(before) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            for (Intent intent; (intent = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
                assertEquals(NeuronRemoteService.class.getName(), intent.getComponent().getClassName());
                Robolectric.buildService(NeuronRemoteService.class, intent).create().startCommand(0, 1);
                FutureTask<Void> done = new FutureTask<>(() -> null);
                NeuronUploadTask.getInstance().handler.post(done);
                done.get();
            }
        }

        // The events of this player's session (other tests' players may have reported too).
        String session = lastEvent(before).get("player_session_id");
        List<Map<String, String>> events = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Map<String, String> event : BiliReportRoutes.events) {
            if (session.equals(event.get("player_session_id"))) {
                events.add(event);
                ids.add(event.get("event_id") + " " + event.get("$player_event_seq"));
            }
        }
        assertEquals(Arrays.asList("player.player.start.all.player 1", "player.player.pause.all.player 2",
                "player.player.resume.all.player 3", "player.player.seek.all.player 4",
                "player.player.switch-speed.0.player 5"), ids);
        Map<String, String> seek = events.get(3);
        assertEquals("001538", seek.get("log_id"));
        assertEquals("1", seek.get("seek_type"));
        assertTrue(!session.isEmpty());
        assertTrue(server.received("/log/pbmobile/").size() >= 1);
    }

    /** The switch-speed event that reached the report server after the first {@code before} events, or null. */
    private static Map<String, String> lastEvent(int before) {
        for (Map<String, String> event : BiliReportRoutes.events.subList(before, BiliReportRoutes.events.size())) {
            if ("player.player.switch-speed.0.player".equals(event.get("event_id"))) {
                return event;
            }
        }
        return null;
    }
}
