package com.bilibili.biliplayersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import java.util.List;
import java.util.function.BooleanSupplier;

import bili.DanmakuItem;
import bili.DanmakuView;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class DanmakuOverlayTest {
    private static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(GameServer.get().url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static DanmakuView find(View view) {
        if (view instanceof DanmakuView) {
            return (DanmakuView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DanmakuView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> shown(DanmakuView view) {
        List<String> texts = new ArrayList<>();
        for (DanmakuItem item : view.getCurrentVisibleDanmakus().getItems()) {
            texts.add(String.valueOf(item.text));
        }
        return texts;
    }

    /** A load listener that marks its slot when the danmaku have loaded. */
    private static IDanmakuLoadListener marks(boolean[] loaded, int slot) {
        return new IDanmakuLoadListener() {
            @Override
            public void onDanmakuLoadFailed() {
            }

            @Override
            public void onDanmakuLoadSuccess() {
                loaded[slot] = true;
            }
        };
    }

    @Test
    public void showsThePostedCommentsOfThePlayingVideoAtItsTime() throws Exception {
        File file = File.createTempFile("danmaku", ".mp4");
        Files.write(file.toPath(), new byte[]{0});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(600000, 0));
        post("/x/thirdsdk/video/post", "bvid=BV1dm&aid=9&cid=990&quality=32&url=" + file.getPath());
        post("/x/thirdsdk/dm/post", "oid=990&progress=500&msg=hello");
        post("/x/thirdsdk/dm/post", "oid=990&progress=300000&msg=later");
        BiliPlayerSDK.register("app-key", "app-secret");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout group = new FrameLayout(activity);
        activity.setContentView(group);
        BiliPlayerController player = BiliPlayerController.create(activity, group);
        boolean[] loaded = new boolean[2];
        BiliDanmakuOptionDelegate danmaku = player.getDanmakuOptionDelegate();
        // A listener set again replaces the one before it.
        danmaku.setDanmakuLoadListener(marks(loaded, 1));
        danmaku.setDanmakuLoadListener(marks(loaded, 0));
        danmaku.setDanmakuEnable(true);
        player.playWithItem(new BiliPlayerItem.Builder().setBvId("BV1dm").build(), new BiliPlayerOptions.Builder()
                .setQuality(BiliPlayerQuality.QUALITY_480P).setAutoStart(true).setStartPosition(0).setPlayRate(1.0f)
                .setAutoLoop(false).setMute(false).useDefaultAudioFocusProcessor(false).build());
        waitFor(() -> loaded[0] && find(group) != null && find(group).drawer != null);

        assertFalse(loaded[1]);
        DanmakuView view = find(group);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(List.of("hello"), shown(view));
        // The comments follow the video's time: a seek takes them to the new time, and they stand
        // still while the video is paused.
        player.seekTo(300500);
        waitFor(() -> shown(view).equals(List.of("later")));
        player.pause();
        long paused = view.getCurrentTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(paused, view.getCurrentTime());
        danmaku.setDanmakuOpacity(0.1f);
        assertEquals(0.2f, danmaku.getDanmakuOpacity(), 0f);
        assertEquals(0.2f, view.context.transparency, 0f);
        danmaku.setDanmakuEnable(false);
        assertEquals(List.of(), shown(view));
        player.shutDown();
    }
}
