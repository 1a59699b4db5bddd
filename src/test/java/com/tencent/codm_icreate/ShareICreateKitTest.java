package com.tencent.codm_icreate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.bytedance.sdk.open.douyin.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bilibili.lib.accountoauth.OAuthManager;
import com.kwai.auth.KwaiAuthAPI;
import com.taptapshare.TapTapShareBuilder;
import com.tencent.codm_icreate.config.GlobalConfig;
import com.tencent.icreate_bilibili.BiliBiliAuthActivity;
import com.tencent.icreate_douyin.douyinapi.DouYinCallActivity;
import com.tencent.icreate_network.download.DownLoadHandler;
import com.tencent.icreate_network.download.DownloadListenerManager;
import com.tencent.icreate_network.download.IDownloadListener;
import com.tencent.icreate_network.download.RequestClient;
import com.unity3d.player.UnityPlayer;

import gameserver.GameServer;
import gameserver.ShareRoutes;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The engine's share calls into ShareICreateKit, the platforms' stand-ins and the share server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareICreateKitTest {
    private static final String PROVIDER = "\"androidProviderName\":\"tmsdk_wifi_file_provider\"";
    private GameServer server;
    private Activity activity;
    private ShareICreateKit kit;
    private File video;
    private int calls;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps each authority's roots for the process; each test has its own files folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = GameServer.get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        String user = UUID.randomUUID().toString();
        kit = new ShareICreateKit();
        kit.setupSDK("101", new IAICreateAppInterface() {
            @Override
            public String loginUserID() {
                return user;
            }

            @Override
            public String loginUserType() {
                return "1";
            }
        });
        video = new File(activity.getCacheDir(), "clip-" + user + ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4, 5});
        DouYinOpenApiFactory.signIn(null);
        KwaiAuthAPI.signIn(null);
        TapTapShareBuilder.signIn(false);
        OAuthManager.grantedCode = null;
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The engine's answer for the identifier. */
    private static String answer(String identifier) throws InterruptedException {
        String key = "\"identifier\":\"" + identifier + "\"";
        String[] found = new String[1];
        await(() -> {
            synchronized (UnityPlayer.sent) {
                for (String line : UnityPlayer.sent) {
                    if (line.startsWith("ICreateSdk.OnICreateMessage(") && line.contains(key)) {
                        found[0] = line;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private String id() {
        return UUID.randomUUID() + "-" + calls++;
    }

    /** The activity the last call started, started as Android would. */
    private <T extends Activity> T startedActivity(Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    @Test
    public void setupReadsTheServerConfig() throws Exception {
        // The set-up's own config answer is handled first, so it can't land after this test's.
        await(() -> RequestClient.INSTANCE.getClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        List<String> permissions = List.of("perm-" + UUID.randomUUID());
        ShareRoutes.douyinPermissions = permissions;
        ShareRoutes.enableSDK = false;
        try {
            kit.setupSDK("101", null);
            await(() -> GlobalConfig.INSTANCE.getDouYinSharePermissions().equals(permissions));
            assertFalse(kit.isEnable());
        } finally {
            ShareRoutes.enableSDK = true;
            ShareRoutes.douyinPermissions = List.of("user_info");
        }
    }

    @Test
    public void shareVideoToDouyinAnswersTheEngine() throws Exception {
        install("com.ss.android.ugc.aweme");
        DouYinOpenApiFactory.signIn("alice");
        int reports = server.received("/iproxy/api/share_report").size();
        String id = id();
        kit.shareVideo("SharePlatformDouyin", "{\"videoPath\":[\"" + video + "\"],\"extraParams\":{" + PROVIDER
                + ",\"mediaType\":0,\"title\":\"My clip\",\"hashtags\":[{\"tag\":\"ace\"}]}}", id);
        startedActivity(DouYinCallActivity.class);
        String answer = answer(id);
        assertTrue(answer, answer.contains("\"code\":200"));
        com.bytedance.sdk.open.aweme.share.Share.Request shared = DouYinOpenApi.shared.get(DouYinOpenApi.shared.size() - 1);
        assertTrue(shared.mState, shared.mState.startsWith("share-"));
        assertEquals(List.of("ace"), shared.mHashTagList);
        assertTrue(shared.mMediaContent.mMediaObject instanceof com.bytedance.sdk.open.aweme.base.VideoObject);
        await(() -> server.received("/iproxy/api/share_report").size() > reports);
    }

    @Test
    public void shareFailuresReachTheEngine() throws Exception {
        String notJson = id();
        kit.shareVideo("SharePlatformTapTap", "not json", notJson);
        assertTrue(answer(notJson).contains("\"code\":-205"));

        String notInstalled = id();
        String image = "{\"videoPath\":[\"" + video + "\"],\"extraParams\":{" + PROVIDER + ",\"mediaType\":1}}";
        kit.shareVideo("SharePlatformTapTap", image, notInstalled);
        assertTrue(answer(notInstalled).contains("\"code\":-206"));

        install("com.taptap");
        String notSignedIn = id();
        kit.shareVideo("SharePlatformTapTap", image, notSignedIn);
        assertTrue(answer(notSignedIn).contains("\"code\":" + TapTapShareBuilder.NOT_SIGNED_IN));

        TapTapShareBuilder.signIn(true);
        String shared = id();
        kit.shareVideo("SharePlatformTapTap", image, shared);
        assertTrue(answer(shared).contains("\"code\":200"));
        // a picture without an extension, in a folder with a dot in its name
        File plain = new File(activity.getCacheDir(), "shots.v2/shot");
        plain.getParentFile().mkdirs();
        Files.write(plain.toPath(), new byte[]{1, 2, 3});
        String noExtension = id();
        kit.shareVideo("SharePlatformTapTap", image.replace(video.toString(), plain.toString()), noExtension);
        assertTrue(answer(noExtension).contains("\"code\":200"));

        String video = id();
        kit.shareVideo("SharePlatformTapTap", image.replace("\"mediaType\":1", "\"mediaType\":0"), video);
        assertTrue(answer(video).contains("\"code\":-1002"));
    }

    @Test
    public void bindQueryAndUnbindAnAccount() throws Exception {
        install("com.smile.gifmaker");
        String refused = id();
        kit.authorizePlatform(2, "SharePlatformKuaishou", null, refused);
        assertTrue(answer(refused).contains("\"code\":" + KwaiAuthAPI.NOT_SIGNED_IN));

        KwaiAuthAPI.signIn("bob");
        String bind = id();
        kit.authorizePlatform(2, "SharePlatformKuaishou", null, bind);
        String bound = answer(bind);
        assertTrue(bound, bound.contains("kuaishou:bob"));
        String accountId = bound.replaceAll(".*(kuaishou:bob-[^\\\\\"]*).*", "$1");

        String query = id();
        kit.authorizePlatform(1, "SharePlatformKuaishou", "{\"state\":\"1\"}", query);
        assertTrue(answer(query).contains(accountId));

        String unbind = id();
        kit.authorizePlatform(3, "SharePlatformKuaishou", "{\"accountId\":\"" + accountId + "\"}", unbind);
        assertTrue(answer(unbind).contains("\"code\":200"));
        String again = id();
        kit.authorizePlatform(3, "SharePlatformKuaishou", "{\"accountId\":\"" + accountId + "\"}", again);
        assertTrue(answer(again).contains("\"code\":2"));
    }

    @Test
    public void bindBilibiliThroughItsAuthActivity() throws Exception {
        String refused = id();
        kit.authorizePlatform(2, "SharePlatformBilibili", null, refused);
        startedActivity(BiliBiliAuthActivity.class);
        assertTrue(answer(refused).contains("\"code\":-888"));

        OAuthManager.grantedCode = "c1";
        String bind = id();
        kit.authorizePlatform(2, "SharePlatformBilibili", null, bind);
        assertTrue(startedActivity(BiliBiliAuthActivity.class).isFinishing());
        assertTrue(answer(bind).contains("bilibili:c1"));
    }

    @Test
    public void uploadOnceThenPublishToBoundAccounts() throws Exception {
        String missing = id();
        kit.uploadFile(new File(activity.getCacheDir(), "none.mp4").getPath(), missing);
        assertTrue(answer(missing).contains("\"code\":-204"));

        int puts = server.received("/cos/").stream().filter(r -> r.method.equals("PUT")).toArray().length;
        String first = id();
        kit.uploadFile(video.getPath(), first);
        assertTrue(answer(first).contains("cosPath"));
        String second = id();
        kit.uploadFile(video.getPath(), second);
        assertTrue(answer(second).contains("cosPath"));
        assertEquals(puts + 1, server.received("/cos/").stream().filter(r -> r.method.equals("PUT")).toArray().length);

        install("com.smile.gifmaker");
        KwaiAuthAPI.signIn("carol");
        String bind = id();
        kit.authorizePlatform(2, "SharePlatformKuaishou", null, bind);
        String accountId = answer(bind).replaceAll(".*(kuaishou:carol-[^\\\\\"]*).*", "$1");
        String content = "{\"title\":\"t\",\"videoPath\":\"" + video + "\",\"coverPath\":\"" + video + "\",\"mediaType\":0}";
        String publish = id();
        kit.publishVideo("[{\"accountId\":\"" + accountId + "\",\"platform\":\"SharePlatformKuaishou\"}]", content, publish);
        assertTrue(answer(publish).contains("\"code\":200"));
        String unbound = id();
        kit.publishVideo("[{\"accountId\":\"kuaishou:nobody\",\"platform\":\"SharePlatformKuaishou\"}]", content, unbound);
        assertTrue(answer(unbound).contains("\"code\":2"));
    }

    @Test
    public void downloadThroughRequestClientReportsProgress() throws Exception {
        String upload = id();
        kit.uploadFile(video.getPath(), upload);
        String cosPath = answer(upload).replaceAll(".*cosPath\\\\\":\\\\\"([^\\\\]*)\\\\\".*", "$1");
        List<Float> progress = new ArrayList<>();
        Object tag = new Object();
        assertTrue(DownloadListenerManager.INSTANCE.addListener(tag, new DownLoadHandler(new IDownloadListener() {
            @Override
            public void onProgress(float p) {
                progress.add(p);
            }
        })));
        Request request = new Request.Builder().url(server.url() + "/cos/icreate-share/" + cosPath).tag(tag).build();
        byte[] body;
        try (Response response = RequestClient.INSTANCE.getClient().newCall(request).execute()) {
            body = response.body().bytes();
        }
        assertArrayEquals(Files.readAllBytes(video.toPath()), body);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.0f, progress.get(progress.size() - 1), 0f);
        DownloadListenerManager.INSTANCE.removeListener(tag);
    }

    @Test
    public void aDownloadWatchedWithoutAHandlerIsWatchedOnce() {
        Object tag = new Object();
        assertTrue(DownloadListenerManager.INSTANCE.addListener(tag, null));
        assertFalse("the same download is already watched", DownloadListenerManager.INSTANCE.addListener(tag, null));
        DownloadListenerManager.INSTANCE.removeListener(tag);
    }
}
