package com.tencent.slugsdk.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.bilibili.lib.neuron.internal.NeuronRemoteService;
import com.tencent.slugsdk.R;
import com.tencent.slugsdk.SlugWebActivity;
import com.tencent.slugsdk.SlugWebAdapter;
import com.tencent.slugsdk.SlugWebAdapterTest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tga.liveplugin.live.Panels;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import gameserver.BiliRoutes;
import gameserver.GameServer;
import gameserver.SlugRoutes;

/** The short-video feed, opened by a community page's script; its videos play on the video site's player. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoFeedTest {
    private GameServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        server = GameServer.get();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SlugWebAdapterTest.onWifi(game);
        // The init JSON carries the app key that every play-address request must send.
        SlugWebAdapterTest.initSdk(game, "{\"bliAppKey\":\"bli-key\",\"bliAppSecret\":\"bli-secret\"}");
    }

    @After
    public void tearDown() {
        // The feed view is held in a static field, so without this it would outlive the test.
        if (ShortVideoView.shortVideoView != null) {
            ShortVideoView.shortVideoView.destroy();
        }
    }

    /** A video of the video site in one quality: a file of this machine that plays two minutes. */
    private void uploadToVideoSite(String bvid, int quality) throws Exception {
        // A one-byte temp file is enough because only its path is used. The shadow player plays
        // from the registered info, and 120000 ms shows as "02:00".
        File file = File.createTempFile(bvid + "-" + quality, ".mp4");
        Files.write(file.toPath(), new byte[]{0});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(120000, 0));
        BiliRoutes.video(bvid, "7", "8", quality, file.getPath(), 0);
    }

    /** Opens a community page and lets its script open the feed for the player. */
    private SlugWebActivity openFeed(String openid) {
        SlugWebAdapter.openIngameCommunityByUrl(game, "https://community.example/videos.html", 1, "qq1", "wx1");
        SlugWebActivity page = Robolectric.buildActivity(SlugWebActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(1);
        // loginStatus carries the openid, which the feed request must repeat.
        assertEquals("1", SlugWebAdapterTest.prompt(web, "{\"method\":\"openShortVideo\",\"loginStatus\":\"?game=codm&openid=" + openid
                + "\",\"id\":\"share-1\",\"tag\":\"tag-1\"}"));
        return page;
    }

    @Test
    public void aCertifiedPlayerWatchesTheFeedOnTheVideoSitesPlayerAndChangesQuality() throws Exception {
        uploadToVideoSite("BV1feed", 32);
        uploadToVideoSite("BV1feed", 64);
        SlugRoutes.video("BV1feed", "Final", 2, 1920, 1080);
        // Only "player-1" gets a certificate; "player-2" in the other test has none.
        SlugRoutes.certificate("player-1", 2, 0, 0);

        SlugWebActivity page = openFeed("player-1");
        SlugWebAdapterTest.waitFor(() -> {
            TextView total = page.findViewById(R.id.sVideoTotalTime);
            return total != null && "02:00".contentEquals(total.getText());
        });
        GameServer.Request feed = server.received("/gingame/content/recommend_vedio_list").get(server.received("/gingame/content/recommend_vedio_list").size() - 1);
        assertEquals("player-1", feed.query.get("openid"));
        GameServer.Request played = server.received("/x/thirdsdk/playurl").get(server.received("/x/thirdsdk/playurl").size() - 1);
        assertEquals("BV1feed", played.query.get("bvid"));
        assertEquals("bli-key", played.query.get("appkey"));
        // With qualities 32 and 64 both uploaded, the first request asks for 64.
        assertEquals("64", played.query.get("quality"));

        ListView qualities = page.findViewById(R.id.sVideoDefinitionList);
        // This count is taken first, so the next request is read at this index.
        int asked = server.received("/x/thirdsdk/playurl").size();
        for (int i = 0; i < qualities.getCount(); i++) {
            // The list item is found by its label, and clicking it must lead to a new request for
            // quality 32.
            if ("清晰 480P".contentEquals(((TextView) qualities.getAdapter().getView(i, null, qualities)).getText())) {
                qualities.performItemClick(null, i, i);
            }
        }
        SlugWebAdapterTest.waitFor(() -> server.received("/x/thirdsdk/playurl").size() > asked);
        assertEquals("32", server.received("/x/thirdsdk/playurl").get(asked).query.get("quality"));

        // the player's events go to the video site's report server through its analytics service
        int reports = server.received("/log/pbmobile/").size();
        Intent service = null;
        // Tries up to 100 times, advancing the looper 100 ms each time, so about ten seconds of
        // looper time. Other started services are skipped.
        for (int i = 0; i < 100 && service == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(page.getApplication()).getNextStartedService();
            service = next != null && NeuronRemoteService.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        }
        // Robolectric does not run started services, so the analytics service is run here.
        Robolectric.buildService(NeuronRemoteService.class, service).create().startCommand(0, 1);
        SlugWebAdapterTest.waitFor(() -> server.received("/log/pbmobile/").size() > reports);
    }

    @Test
    public void aPlayerWithoutAnAdultCertificateSeesTheBanAndNoFeed() throws Exception {
        // The feed request count must not grow for a player without a certificate.
        int feeds = server.received("/gingame/content/recommend_vedio_list").size();
        SlugWebActivity page = openFeed("player-2");
        SlugWebAdapterTest.waitFor(() -> {
            ShortVideoTabView tab = Panels.find(page.getWindow().getDecorView(), ShortVideoTabView.class);
            return tab != null && tab.needExit;
        });
        assertEquals(feeds, server.received("/gingame/content/recommend_vedio_list").size());
    }
}
