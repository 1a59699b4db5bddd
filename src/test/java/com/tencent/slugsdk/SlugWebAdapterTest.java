package com.tencent.slugsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXMessageUtils;
import com.tencent.slugsdk.cache.SlugDowndoadCache;
import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.config.SlugConfigService;
import com.tencent.slugsdk.config.SlugMainService;
import com.tencent.slugsdk.minprogram.BackCloseButton;
import com.tencent.slugsdk.minprogram.SlugMiniProgramActivity;
import com.tencent.slugsdk.util.SlugFile;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tmes.tkuikly.PageRoom;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

import gameserver.GameServer;
import gameserver.SlugRoutes;

@RunWith(RobolectricTestRunner.class)
public class SlugWebAdapterTest {
    private GameServer server;
    private Activity game;

    @Before
    public void setUp() {
        server = GameServer.get();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        SlugRoutes.config(true, true);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Sets the SDK up as the engine does and runs the config service it starts until the config is kept. */
    public static void initSdk(Activity game, String configJson) throws Exception {
        if (SlugConfig.getInstance() != null) {
            SlugConfig.getInstance().setConfigDownLoadSuccess(false);
        }
        SlugWebAdapter.initSlugSDKConfig(game, "video-key", 1, "std-from", configJson);
        Intent started = shadowOf(game).getNextStartedService();
        assertEquals(SlugConfigService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SlugConfigService.class, started).create().startCommand(0, 1);
        waitFor(() -> SlugConfig.getInstance() != null && SlugConfig.getInstance().getConfigDownloadParseSuccess()
                && SlugConfig.getInstance().isNewVersionSDK() == SlugRoutes.newVersion);
    }

    /** What the page's script gets back from a bridge call (the web engine hands the prompt to the chrome client). */
    public static String prompt(WebView web, String message) {
        return prompt(web.getView(), message);
    }

    public static String prompt(android.webkit.WebView web, String message) {
        String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                answer[0] = ((JsPromptResult) r).getStringResult();
            }
        });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), message, "", result);
        return answer[0];
    }

    /** Runs the services the page started (the messages to the engine). */
    static void runStartedServices(Activity page) {
        Intent next;
        while ((next = shadowOf(page.getApplication()).getNextStartedService()) != null) {
            if (SlugMainService.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildService(SlugMainService.class, next).create().startCommand(0, 1);
            }
        }
    }

    @Test
    public void initFetchesTheConfigAndKeepsIt() throws Exception {
        SlugRoutes.config(false, false);
        initSdk(game, null);

        SlugConfig config = SlugConfig.getInstance();
        assertFalse(config.isEnableReport());
        assertEquals(3600, config.getPreloadMaxAge());
        assertFalse(server.received("/mini_program/api/v1/preload").isEmpty());
        // kept: a new start reads the downloaded config back
        config.setIsNewVersion(true);
        waitFor(() -> {
            config.loadSharedConfig();
            return !config.isNewVersionSDK();
        });
    }

    @Test
    public void theCacheFetchesTheConfigsPreloadFilesAndDropsOthers() throws Exception {
        File dir = Files.createTempDirectory("slug-cache").toFile();
        File stale = new File(dir, "stale");
        Files.write(stale.toPath(), new byte[]{1});
        String url = server.url() + "/mini_program/api/v1/preload";
        JSONObject config = new JSONObject()
                .put("static", new JSONObject().put("list", new JSONArray().put(new JSONObject().put("url", url).put("version", "1"))))
                .put("mini_program", new JSONObject().put("enableCache", false));
        new SlugDowndoadCache(game, new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<>()), dir.getPath(), config);
        File cached = new File(dir, SlugFile.getMd5FileName(url, null));
        waitFor(() -> cached.length() > 0 && !stale.exists());
    }

    @Test
    public void opensNothingWithoutAnAddressOrAppIds() throws Exception {
        initSdk(game, null);
        SlugWebAdapter.openIngameCommunityByUrl(game, "", 1, "qq1", "wx1");
        SlugWebAdapter.openIngameCommunityByUrl(game, "https://community.example/", 1, "", "wx1");
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void opensAPageWhoseBridgeCallsReachTheirHandlers() throws Exception {
        initSdk(game, "{\"bliAppKey\":\"bli-key\",\"bliAppSecret\":\"bli-secret\"}");
        SlugWebAdapter.openIngameCommunityByUrl(game, "https://community.example/index.html?ingameorient=1", 1, "qq1", "wx1",
                "Community", "OnClose", "#ff000000");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SlugWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bli-key", intent.getStringExtra("bliAppKey"));

        ActivityController<SlugWebActivity> controller = Robolectric.buildActivity(SlugWebActivity.class, intent).setup();
        SlugWebActivity page = controller.get();
        WebView web = page.findViewById(1);
        assertTrue(web instanceof com.tencent.slugsdk.newest.webview.SlugWebView);
        assertEquals("https://community.example/index.html?ingameorient=1", shadowOf(web.getView()).getLastLoadedUrl());
        assertTrue(web.getSettings() != null && shadowOf(web.getView()).getWebViewClient() != null);

        assertEquals("1", prompt(web, "{\"method\":\"isAndroid\"}"));
        // encrypt / decrypt take a Base64 X.509 RSA public key; the private key reads and signs
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String sealed = prompt(web, "{\"method\":\"encrypt\",\"data\":\"hello-77\",\"key\":\"" + key + "\"}");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("hello-77", new String(rsa.doFinal(Base64.decode(sealed, Base64.DEFAULT)), StandardCharsets.UTF_8));
        rsa.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        String signed = Base64.encodeToString(rsa.doFinal("hello-78".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        assertEquals("hello-78", prompt(web, "{\"method\":\"decrypt\",\"data\":\"" + signed + "\",\"key\":\"" + key + "\"}"));
        assertNull(prompt(web, "{\"method\":\"encrypt\",\"data\":\"\",\"key\":\"" + key + "\"}"));
        int sent = MSDKPIXMessageUtils.sent.size();
        assertEquals("0", prompt(web, "{\"method\":\"sendToWeixinWithUrl\",\"scene\":2,\"title\":\"t\",\"desc\":\"d\",\"url\":\"https://x.example/\",\"imgUrl\":\"\"}"));
        assertEquals("0", prompt(web, "{\"method\":\"sendToQQ\",\"scene\":1,\"title\":\"t\",\"desc\":\"d\",\"url\":\"https://x.example/\",\"imgUrl\":\"\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (MSDKPIXMessageUtils.sent) {
            // each channel's plug-in answers (the chat app's, then QQ's)
            assertTrue(MSDKPIXMessageUtils.sent.get(sent).startsWith("plugin-operate-callback("));
            assertTrue(MSDKPIXMessageUtils.sent.get(sent + 1).startsWith("plugin-operate-callback("));
        }

        assertEquals("1", prompt(web, "{\"method\":\"unitySendMessage\",\"gameObjectName\":\"Community\",\"methodName\":\"OnShare\",\"message\":\"hello\"}"));
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        runStartedServices(page);
        synchronized (UnityPlayer.sent) {
            int n = UnityPlayer.sent.size();
            assertEquals("Community.OnShare(hello)", UnityPlayer.sent.get(n - 2));
            assertEquals("Community.OnClose(close)", UnityPlayer.sent.get(n - 1));
        }
    }

    @Test
    public void refusesAndReportsALocalFile() throws Exception {
        initSdk(game, null);
        int reports = server.received("/mini_program/api/v1/report").size();
        // a host with a dot: a web page (one without is a mini program)
        SlugWebAdapter.openIngameCommunityByUrl(game, "file://sdcard.local/page.html", 1, "qq1", "wx1");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SlugWebActivity.class.getName(), intent.getComponent().getClassName());
        SlugWebActivity page = Robolectric.buildActivity(SlugWebActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
        waitFor(() -> server.received("/mini_program/api/v1/report").size() > reports);
        String sent = new JSONArray(server.received("/mini_program/api/v1/report").get(reports).text()).getJSONObject(0).getString("message");
        assertTrue(sent, sent.contains("file://sdcard.local/page.html"));
    }

    /** A video file on the video info server; its play address (with the key the server gave) can play. */
    public static String serveVideo(GameServer server, String vid, String defn, String name) {
        String url = SlugRoutes.videoFile(vid, defn, name, server.url() + "/videos/" + vid + "-" + defn + ".mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(61000, 0));
        return url;
    }

    /** The phone is on WiFi (videos start on their own only there). */
    /** A mini program's package: its mini-program.json, entry page "index", and each (file name, text) page. */
    static byte[] miniProgramPackage(String... pages) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("mini-program.json"));
            out.write("{\"entry\":\"index\"}".getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < pages.length; i += 2) {
                out.putNextEntry(new ZipEntry(pages[i]));
                out.write(pages[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return zip.toByteArray();
    }

    public static void onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void theConfigPicksTheStableStackWhoseVideoManagerPlaysAVideo() throws Exception {
        onWifi(game);
        SlugRoutes.config(false, true);
        initSdk(game, null);
        serveVideo(server, "vid-final", "shd", "高清");
        SlugWebAdapter.openIngameCommunityByUrl(game, "https://community.example/video.html", 1, "qq1", "wx1");
        SlugWebActivity page = Robolectric.buildActivity(SlugWebActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(1);
        assertTrue(web instanceof com.tencent.slugsdk.stable.webview.SlugWebView);

        assertEquals("1", prompt(web, "{\"method\":\"fullScreenPlay\",\"vid\":\"vid-final\",\"title\":\"Final\"}"));
        int id = page.getResources().getIdentifier("slugsdkVideoTotalTime", "id", page.getPackageName());
        waitFor(() -> {
            TextView total = page.getWindow().getDecorView().findViewById(id);
            return total != null && "01:01".contentEquals(total.getText());
        });
        GameServer.Request asked = server.received("/getinfo").get(server.received("/getinfo").size() - 1);
        assertEquals("vid-final", asked.query.get("vids"));
        assertEquals("video-key", asked.query.get("appkey"));
    }

    @Test
    public void anAddressWithoutDotsOpensAMiniProgram() throws Exception {
        initSdk(game, null);
        SlugWebAdapter.openIngameCommunityByUrl(game, "https://miniapp1/pages/index", 1, "qq1", "wx1");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SlugMiniProgramActivity.class.getName(), intent.getComponent().getClassName());

        // no package of that mini program on the server: the page says so and closes on OK
        SlugMiniProgramActivity page = Robolectric.buildActivity(SlugMiniProgramActivity.class, intent).setup().get();
        waitFor(() -> !server.received("/mini_program/api/v1/package").isEmpty()
                && "miniapp1".equals(server.received("/mini_program/api/v1/package").get(server.received("/mini_program/api/v1/package").size() - 1).query.get("mp_appid"))
                && PageRoom.find(page.getWindow().getDecorView(), "连接失败，无法获取应用信息") != null);
        PageRoom.find(page.getWindow().getDecorView(), "确定").performClick();
        assertTrue(page.isFinishing());

        // with a package on the server, it opens the package's entry page
        SlugRoutes.miniProgram("miniapp2", "1.0", miniProgramPackage("index.html", "<p>Cup</p>", "detail.html", "<p>Final</p>"));
        SlugWebAdapter.openIngameCommunityByUrl(game, "https://miniapp2/", 1, "qq1", "wx1");
        ActivityController<SlugMiniProgramActivity> packagedPage = Robolectric.buildActivity(SlugMiniProgramActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        SlugMiniProgramActivity packaged = packagedPage.get();
        waitFor(() -> {
            android.webkit.WebView web = Panels.find(packaged.getWindow().getDecorView(), android.webkit.WebView.class);
            return web != null && String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/miniapp2/index.html");
        });
        // its script opens another of its pages by route (the page file is the route's .html)
        android.webkit.WebView index = Panels.find(packaged.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals("1", prompt(index, "{\"method\":\"navigateTo\",\"url\":\"/detail?from=index\"}"));

        // a video it plays full screen that gets ready while the page is in the background plays when it is back
        onWifi(game);
        serveVideo(server, "vid-mini", "shd", "高清");
        assertEquals("1", prompt(index, "{\"method\":\"fullScreenPlay\",\"vid\":\"vid-mini\",\"title\":\"Mini\"}"));
        packagedPage.pause().stop();
        android.view.View decor = packaged.getWindow().getDecorView();
        int definition = packaged.getResources().getIdentifier("slugsdkVideoDefinition", "id", packaged.getPackageName());
        int total = packaged.getResources().getIdentifier("slugsdkVideoTotalTime", "id", packaged.getPackageName());
        waitFor(() -> decor.findViewById(definition) != null && "高清".contentEquals(((TextView) decor.findViewById(definition)).getText()));
        packagedPage.restart().start().resume();
        waitFor(() -> "01:01".contentEquals(((TextView) decor.findViewById(total)).getText()));
    }

    @Test
    public void anH5PageTheMiniProgramOpensGetsTheLoginInfoOnlyOnItsServer() throws Exception {
        initSdk(game, null);
        SlugRoutes.miniProgram("miniapp3", "1.0", miniProgramPackage("index.html", "<p>Cup</p>"));
        SlugWebAdapter.openIngameCommunityByUrl(game, "https://miniapp3/?openid=player-1", 1, "qq1", "wx1");
        SlugMiniProgramActivity page = Robolectric.buildActivity(SlugMiniProgramActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        Supplier<String> top = () -> page.getTopFragment() == null ? null : shadowOf(page.getTopFragment().getWebView().getView()).getLastLoadedUrl();
        waitFor(() -> String.valueOf(top.get()).contains("/miniapp3/index.html"));
        android.webkit.WebView index = page.getTopFragment().getWebView().getView();

        // a page on the mini program's server gets the login info, one on another host does not
        String own = "https://" + Uri.parse(server.url()).getAuthority() + "/h5";
        assertEquals("1", prompt(index, "{\"method\":\"navigateToH5\",\"url\":\"" + own + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(own + "?openid=player-1", top.get());
        assertEquals("1", prompt(index, "{\"method\":\"navigateToH5\",\"url\":\"https://elsewhere.example/h5\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://elsewhere.example/h5", top.get());
        assertEquals("1", prompt(index, "{\"method\":\"reLaunch\",\"url\":\"https://elsewhere.example/start\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://elsewhere.example/start", top.get());
    }

    @Test
    public void draggedMiniProgramButtonsStayWhereTheyAreDroppedWhenShownAgain() {
        RelativeLayout root = new RelativeLayout(game);
        game.setContentView(root);
        BackCloseButton buttons = new BackCloseButton(game, null);
        root.addView(buttons, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttons.showGroupButton();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        buttons.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        buttons.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 90, 0));
        buttons.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 90, 0));
        buttons.showCloseButton();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(50f, buttons.getX(), 0f);
        assertEquals(80f, buttons.getY(), 0f);
    }

    @Test
    public void aLoadedMiniProgramPageShowsNoLoadTimeoutWhenItRelaunches() throws Exception {
        initSdk(game, null);
        SlugRoutes.miniProgram("miniapp4", "1.0", miniProgramPackage("index.html", ""));
        SlugWebAdapter.openIngameCommunityByUrl(game, "https://miniapp4/", 1, "qq1", "wx1");
        SlugMiniProgramActivity page = Robolectric.buildActivity(SlugMiniProgramActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        waitFor(() -> page.getTopFragment() != null && String.valueOf(shadowOf(page.getTopFragment().getWebView().getView()).getLastLoadedUrl()).contains("/miniapp4/index.html"));
        android.webkit.WebView index = page.getTopFragment().getWebView().getView();
        shadowOf(index).getWebViewClient().onPageFinished(index, index.getUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // the relaunched page is still loading when the first load's minute is up
        assertEquals("1", prompt(index, "{\"method\":\"reLaunch\",\"url\":\"https://elsewhere.example/start\"}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // its own minute is up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
