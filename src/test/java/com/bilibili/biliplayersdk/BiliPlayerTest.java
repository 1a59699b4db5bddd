package com.bilibili.biliplayersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import bili.HandlerThreads;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class BiliPlayerTest {
    private GameServer server;
    private BiliPlayerController player;
    private final List<BiliPlayerState> states = new ArrayList<>();
    private final List<BiliPlayerError> errors = new ArrayList<>();

    @Before
    public void setUp() {
        server = GameServer.get();
        BiliPlayerSDK.register("app-key", "app-secret");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout group = new FrameLayout(activity);
        activity.setContentView(group);
        player = BiliPlayerController.create(activity, group);
        player.setPlayerStateListener(new BiliPlayerController.PlayerStateListener() {
            @Override
            public void onError(BiliPlayerError error) {
                errors.add(error);
            }

            @Override
            public void onStateUpdate(BiliPlayerState state) {
                states.add(state);
            }
        });
    }

    private String upload(String bvid, int quality) throws Exception {
        File file = File.createTempFile(bvid + "-" + quality, ".mp4");
        Files.write(file.toPath(), new byte[]{0});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(120000, 0));
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/x/thirdsdk/video/post").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("bvid=" + bvid + "&aid=7&cid=8&quality=" + quality + "&url=" + file.getPath()).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
        return file.getPath();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A quality listener that keeps the quality a change succeeded with in changed[0]. */
    private static BiliPlayerController.VideoQualityListener keepsNewQuality(BiliPlayerQuality[] changed) {
        return new BiliPlayerController.VideoQualityListener() {
            @Override
            public void onQualityChangedFailed() {
            }

            @Override
            public void onQualityChangedSuccess(BiliPlayerQuality oldQuality, BiliPlayerQuality newQuality) {
                changed[0] = newQuality;
            }
        };
    }

    private static BiliPlayerOptions options(BiliPlayerQuality quality, boolean autoStart) {
        return new BiliPlayerOptions.Builder().setQuality(quality).setAutoStart(autoStart).setStartPosition(0)
                .setPlayRate(1.0f).setAutoLoop(false).setMute(false).useDefaultAudioFocusProcessor(false).build();
    }

    @Test
    public void playsTheUploadedVideoInTheAskedQualityAndSwitchesQuality() throws Exception {
        upload("BV1play", 32);
        upload("BV1play", 64);
        player.playWithItem(new BiliPlayerItem.Builder().setBvId("BV1play").build(), options(BiliPlayerQuality.QUALITY_480P, true));
        waitFor(() -> player.getPlayerState() == BiliPlayerState.STATE_PLAYING);

        assertEquals(Arrays.asList(BiliPlayerState.STATE_PREPARED, BiliPlayerState.STATE_PLAYING), states.subList(states.size() - 2, states.size()));
        assertEquals(BiliPlayerQuality.QUALITY_480P, player.getCurrentQuality());
        assertEquals(Arrays.asList(BiliPlayerQuality.QUALITY_720P, BiliPlayerQuality.QUALITY_480P), player.getSupportQualities());
        assertEquals(120000, player.getTotalDuration());
        GameServer.Request request = server.received("/x/thirdsdk/playurl").get(server.received("/x/thirdsdk/playurl").size() - 1);
        assertEquals("32", request.query.get("quality"));
        assertEquals("app-key", request.query.get("appkey"));

        BiliPlayerQuality[] changed = new BiliPlayerQuality[1];
        player.changeQuality(BiliPlayerQuality.QUALITY_720P, keepsNewQuality(changed));
        waitFor(() -> changed[0] != null && player.getPlayerState() == BiliPlayerState.STATE_PLAYING);
        assertEquals(BiliPlayerQuality.QUALITY_720P, changed[0]);
        assertEquals(BiliPlayerQuality.QUALITY_720P, player.getCurrentQuality());

        player.setPlayRate(3.0f);
        assertEquals(2.0f, player.getPlayRate(), 0f);
        player.setScaleMode(BiliPlayerScaleMode.RATIO_4_3_INSIDE);
        assertEquals(BiliPlayerScaleMode.RATIO_4_3_INSIDE, player.getCurrentScaleMode());
        player.pause();
        assertEquals(BiliPlayerState.STATE_PAUSED, player.getPlayerState());
        player.play();
        assertEquals(BiliPlayerState.STATE_PLAYING, player.getPlayerState());
        player.shutDown();
        assertEquals(BiliPlayerState.STATE_IDLE, player.getPlayerState());
    }

    @Test
    public void switchesQualityWhenItsResolveEndsBeforeTheWaitForIt() throws Exception {
        upload("BV1fast", 32);
        upload("BV1fast", 64);
        player.playWithItem(new BiliPlayerItem.Builder().setBvId("BV1fast").build(), options(BiliPlayerQuality.QUALITY_480P, true));
        waitFor(() -> player.getPlayerState() == BiliPlayerState.STATE_PLAYING);
        ShadowLog.clear();
        BiliPlayerQuality[] changed = new BiliPlayerQuality[1];
        // The resolving thread stops at HandlerThreads (posting its timeout) until the resolve has ended.
        synchronized (HandlerThreads.class) {
            player.changeQuality(BiliPlayerQuality.QUALITY_720P, keepsNewQuality(changed));
            waitFor(() -> ShadowLog.getLogsForTag("BiliPlayerV2").stream().anyMatch(log -> log.msg.contains("all tasks completed")));
        }
        waitFor(() -> changed[0] != null);
        assertEquals(BiliPlayerQuality.QUALITY_720P, changed[0]);
    }

    @Test
    public void waitsForPlayWhenNotAutoStartedAndReportsAnUnknownVideo() throws Exception {
        upload("BV1wait", 32);
        player.playWithItem(new BiliPlayerItem.Builder().setBvId("BV1wait").build(), options(BiliPlayerQuality.QUALITY_720P, false));
        waitFor(() -> player.getPlayerState() == BiliPlayerState.STATE_PREPARED);
        assertEquals(BiliPlayerQuality.QUALITY_480P, player.getCurrentQuality());
        player.play();
        assertEquals(BiliPlayerState.STATE_PLAYING, player.getPlayerState());

        player.playWithItem(new BiliPlayerItem.Builder().setBvId("BV1none").build(), options(BiliPlayerQuality.QUALITY_480P, true));
        waitFor(() -> !errors.isEmpty());
        assertEquals(Arrays.asList(BiliPlayerError.ERROR_RESOURCE_NOT_FOUND), errors);
    }
}
