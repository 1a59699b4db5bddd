package com.tencent.wx.gamelive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.tencent.ilinklive.IlinkLiveImpl;
import com.tencent.ilinklive.interfaces.IlinkLive;
import com.tencent.tmgp.cod.CODMainActivity;
import com.tencent.wx.gamelive.audio.ShadowAudioCapture;
import com.unity3d.player.UnityPlayer;

import gameserver.GameServer;
import gameserver.LiveRoutes;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WXGameLiveWrapperTest {
    private static final String USER = "{\"renderer\":\"Adreno 650\",\"openid\":\"player-1\"}";
    private Activity game;
    private final List<String> events = new ArrayList<>();
    private ServerSocket rtmp;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(WXGameLive.class, "mInstance", null);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = game;
        new LiveRoutes().register(GameServer.get());
        LiveRoutes.whitelist.clear();
        rtmp = new ServerSocket(0);
        WXGameLiveWrapper.setLiveEventDelegate(new ILiveEventDelegate() {
            public void onStartLive(boolean onlyVoice) { events.add("start"); }
            public void onStopLive() { events.add("stop"); }
            public void onStartChannelLive(String liveJsonInfo) { }
            public void onOpenUrl(String url, int a, boolean b, boolean c) { }
            public void onRequireAuthorize() { }
            public void onExtraEvent(String extraInfo) { }
            public void onWebViewLoaded() { }
            public void onWebViewClosed() { }
            public void onToast(String msg) { }
        });
    }

    @After
    public void tearDown() throws Exception {
        WXGameLive.sharedInstance().onDestroy();
        rtmp.close();
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void chatApp(String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.versionName = version;
        shadowOf(game.getPackageManager()).installPackage(info);
    }

    private int checkSupport() throws Exception {
        int[] code = {Integer.MIN_VALUE};
        WXGameLiveWrapper.checkSupport(USER, false, (c, msg) -> code[0] = c);
        await(() -> code[0] != Integer.MIN_VALUE);
        return code[0];
    }

    private void goLive() throws Exception {
        WXGameLiveWrapper.init("game", "wx-app", "ilink-app");
        WXGameLiveWrapper.startPublish("rtmp://127.0.0.1:" + rtmp.getLocalPort() + "/live/stream");
        await(() -> events.contains("start"));
    }

    private static ByteBuffer pcm(short... samples) {
        ByteBuffer buf = ByteBuffer.allocateDirect(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : samples) {
            buf.putShort(s);
        }
        buf.flip();
        return buf;
    }

    @Test
    public void checkSupportNeedsTheChatAppARecentVersionAndTheWhitelist() throws Exception {
        assertEquals(WXGameLive.LIVE_UNSUPPORT_WX_NOTFOUND, checkSupport());
        chatApp("7.0.15");
        assertEquals(WXGameLive.LIVE_UNSUPPORT_WX_VERSION, checkSupport());
        chatApp("8.0.40");
        assertEquals(WXGameLive.LIVE_UNSUPPORT_NOT_WHITELIST, checkSupport());
        LiveRoutes.whitelist.add("player-1");
        assertEquals(WXGameLive.LIVE_SUPPORT, checkSupport());

        JSONObject config = new JSONObject(WXGameLiveWrapper.getServerConfigInfo());
        assertTrue(config.getJSONObject("data").getString("widget_url").startsWith(GameServer.get().url()));
        List<GameServer.Request> asked = GameServer.get().received("/cgi-bin/gamelive/check_user_live_status");
        JSONObject body = new JSONObject(asked.get(asked.size() - 1).text());
        assertFalse("the renderer goes in the device info, not the user info", body.getString("user_info").contains("renderer"));
        assertTrue(body.getString("device_info").contains("Adreno 650"));
    }

    @Test
    public void publishingGoesLiveTakesTheGameSoundAndStops() throws Exception {
        WXGameLiveWrapper.init("game", "wx-app", "ilink-app");
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        WXGameLiveWrapper.startPublish("rtmp://127.0.0.1:" + closed + "/live/stream");
        await(() -> ReflectionHelpers.getField(WXGameLive.sharedInstance(), "mRtmpPusher") == null);
        assertFalse("nothing goes live when the push server can't be reached", events.contains("start"));

        goLive();
        assertTrue(WXGameLive.sharedInstance().onDraw());
        ShadowAudioCapture audio = Shadow.extract(ReflectionHelpers.getField(WXGameLive.sharedInstance(), "mAudioCapture"));
        WXGameLiveWrapper.sendGamePcm(pcm((short) 400, (short) -800), 4, 2, 48000, WXGameLiveWrapper.AUDIO_FORMAT_S16);
        assertArrayEquals("the game's sound is mixed in at a quarter", toBytes(pcm((short) 100, (short) -200)), audio.getMix());

        WXGameLiveWrapper.stopPublish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("stop"));
        assertFalse(WXGameLive.sharedInstance().onDraw());
        WXGameLiveWrapper.sendGamePcm(pcm((short) 1), 2, 2, 48000, WXGameLiveWrapper.AUDIO_FORMAT_S16);
        assertEquals(4, audio.getMix().length);
    }

    @Test
    public void aMutedMicStaysOutOfTheNextLive() throws Exception {
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        goLive();
        WXGameLive.sharedInstance().muteMic(true);
        WXGameLiveWrapper.stopPublish();
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();

        goLive();
        ShadowAudioCapture audio = Shadow.extract(ReflectionHelpers.getField(WXGameLive.sharedInstance(), "mAudioCapture"));
        WXGameLiveWrapper.sendRecordPcm(pcm((short) 1000), 2, 1, 48000);
        WXGameLiveWrapper.sendGamePcm(pcm((short) 400), 2, 1, 48000, WXGameLiveWrapper.AUDIO_FORMAT_S16);
        assertArrayEquals("only the game's sound", toBytes(pcm((short) 100)), audio.getMix());
    }

    @Test
    public void closingTheWidgetWhileAPushStartsLetsTheNextLiveStart() throws Exception {
        Robolectric.buildActivity(CODMainActivity.class).setup();
        chatApp("8.0.40");
        LiveRoutes.whitelist.add("player-1");
        assertEquals(WXGameLive.LIVE_SUPPORT, checkSupport());
        WXGameLiveWrapper.init("game", "wx-app", "ilink-app");
        WXGameLiveWrapper.loadLiveWebView();
        shadowOf(Looper.getMainLooper()).idle();
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        WXGameLiveWrapper.startPublish("rtmp://127.0.0.1:" + closed + "/live/stream");
        IlinkLiveImpl.getInstance().OnRequestCloseWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(WXGameLiveWrapper.isWidgetExisted());

        WXGameLiveWrapper.loadLiveWebView();
        shadowOf(Looper.getMainLooper()).idle();
        IlinkLiveImpl.getInstance().OnLiveRtmpUrlUpdate("rtmp://127.0.0.1:" + rtmp.getLocalPort() + "/live/stream");
        IlinkLiveImpl.getInstance().OnLiveStart();
        await(() -> events.contains("start"));
    }

    @Test
    public void theWidgetFollowsLinksOnlyOnItsPagesHost() throws Exception {
        Robolectric.buildActivity(CODMainActivity.class).setup();
        checkSupport();
        WXGameLiveWrapper.loadLiveWebView();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = WXGameLiveWrapper.getWebView();
        String next = GameServer.get().url() + "/cgi-bin/h5/static/ilink_live_widget/web/shipinhao/next.html";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next);
        assertEquals(next, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/");
        assertEquals("a link off the widget's host stays out of the view that holds the bridge", next, shadowOf(page).getLastLoadedUrl());
    }

    /** Stands in for the live engine's native init; keeps the publish mode it is given. */
    @Implements(IlinkLive.class)
    public static class ShadowIlinkLive {
        static int publishMode = -1;

        @Implementation
        protected void jniInit(String addrs, int backupDmSeq, int publishMode, boolean enableJumpConnect) {
            ShadowIlinkLive.publishMode = publishMode;
        }
    }

    @Test
    @Config(shadows = ShadowIlinkLive.class)
    public void theWidgetStartsTheLiveEngineInTheGamesPublishMode() throws Exception {
        Robolectric.buildActivity(CODMainActivity.class).setup();
        checkSupport();
        WXGameLiveWrapper.loadLiveWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowIlinkLive.publishMode);
    }

    private static byte[] toBytes(ByteBuffer buf) {
        byte[] out = new byte[buf.remaining()];
        buf.get(out);
        return out;
    }

    @Test
    public void theGameActivityLifecyclePausesAndEndsTheLive() throws Exception {
        ActivityController<CODMainActivity> main = Robolectric.buildActivity(CODMainActivity.class).setup();
        chatApp("8.0.40");
        LiveRoutes.whitelist.add("player-1");
        assertEquals(WXGameLive.LIVE_SUPPORT, checkSupport());
        WXGameLiveWrapper.loadLiveWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(WXGameLiveWrapper.isWidgetExisted());
        WebView page = WXGameLiveWrapper.getWebView();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(GameServer.get().url()));
        goLive();

        main.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no frames while the game is in the background", WXGameLive.sharedInstance().onDraw());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"content\":\"1\""));
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(WXGameLive.sharedInstance().onDraw());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"content\":\"0\""));

        main.pause().stop().destroy();
        assertTrue(events.contains("stop"));
        assertFalse(WXGameLive.sharedInstance().onDraw());
    }
}
