package com.tencent.slugsdk.hippy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.slugsdk.SlugWebAdapterTest;
import com.tencent.slugsdk.hippy.view.SlugSDKVideo;
import com.tencent.slugsdk.hippy.view.SlugSDKWebview;
import com.tencent.slugsdk.util.SlugFile;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SlugHippyActivityTest {
    private GameServer server;
    private ActivityController<SlugHippyActivity> controller;
    private HippyRootView page;
    private final List<Object> answers = new ArrayList<>();
    private final Promise promise = new Promise((ok, value) -> answers.add(ok ? value : "rejected " + value));

    @Before
    public void setUp() {
        server = GameServer.get();
        Intent intent = new Intent()
                .putExtra("openIngame", true)
                .putExtra("loadType", "remote")
                .putExtra("vendorUrl", server.url() + "/hippy/vendor.js")
                .putExtra("indexUrl", server.url() + "/hippy/index.js")
                .putExtra("map", "{\"pageBackgroundColor\":\"#ff336699\",\"tab\":\"video\"}")
                .putExtra("videoAppKey", "video-key").putExtra("videoStdFrom", "std-from").putExtra("videoPlatForm", 1)
                .putExtra("supportedOrientations", 2);
        SlugWebAdapterTest.onWifi(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(SlugHippyActivity.class, intent.setClass(
                RuntimeEnvironment.getApplication(), SlugHippyActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        page = (HippyRootView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    private static HippyArray args(Object... values) {
        HippyArray a = new HippyArray();
        for (Object v : values) {
            a.pushObject(v);
        }
        return a;
    }

    @Test
    public void loadsThePageTheLinkNamesWithItsParameters() {
        assertEquals(server.url() + "/hippy/index.js", page.getBundle());
        assertEquals("video", page.getJsParams().getString("tab"));
        assertEquals(0xff336699, ((ColorDrawable) page.getBackground()).getColor());
    }

    @Test
    public void aPageWithAColourAndroidCannotReadStillShows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlugHippyActivity.class)
                .putExtra("openIngame", true).putExtra("map", "{\"pageBackgroundColor\":\"#fff\"}");
        SlugHippyActivity other = Robolectric.buildActivity(SlugHippyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) other.findViewById(android.R.id.content)).getChildAt(0) instanceof HippyRootView);
    }

    @Test
    public void thePagesModuleAnswersAndMessagesTheEngine() throws Exception {
        page.callNative("SlugSDKModule", "getNetworkType", args(), promise);
        page.callNative("SlugSDKModule", "isAndroid", args(), promise);
        assertEquals(List.of("WIFI", true), answers);

        page.callNative("SlugSDKModule", "unitySendMessage", args("Hippy", "OnPage", "done"), promise);
        assertTrue(controller.get().isFinishing());
        synchronized (UnityPlayer.sent) {
            assertEquals("Hippy.OnPage(done)", UnityPlayer.sent.get(UnityPlayer.sent.size() - 1));
        }
    }

    @Test
    public void aLocalPageOpensFromItsDownloadedBundleElseFromTheAssets() throws Exception {
        HippyMap map = new HippyMap();
        map.pushString("from", "home");
        page.callNative("SlugSDKModule", "loadLocal", args("https://cdn.example/vendor.js", "https://cdn.example/index.js", map, true), promise);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("local", next.getStringExtra("loadType"));

        SlugHippyActivity second = Robolectric.buildActivity(SlugHippyActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HippyRootView secondPage = (HippyRootView) ((ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("asset:" + SlugFile.getMd5FileName("https://cdn.example/index.js", null), secondPage.getBundle());
        assertEquals("home", secondPage.getJsParams().getString("from"));
    }

    @Test
    public void itsVideoViewPlaysTheVideoItIsGiven() throws Exception {
        SlugWebAdapterTest.serveVideo(server, "vid-hippy", "shd", "高清");
        HippyMap props = new HippyMap();
        props.pushString("vid", "vid-hippy");
        props.pushString("title", "Hippy");
        View video = page.createView("SlugSDKVideo", props);
        assertTrue(video instanceof SlugSDKVideo);

        int id = page.getResources().getIdentifier("slugsdkVideoTotalTime", "id", page.getContext().getPackageName());
        SlugWebAdapterTest.waitFor(() -> {
            TextView total = video.findViewById(id);
            return total != null && "01:01".contentEquals(total.getText());
        });
        assertEquals("vid-hippy", server.received("/getinfo").get(server.received("/getinfo").size() - 1).query.get("vids"));
        page.callUIFunction(video, "releasePlayer", args("now"), null);
    }

    @Test
    public void itsWebViewLoadsTheAddressAndAnswersTheScriptSide() throws Exception {
        HippyMap props = new HippyMap();
        props.pushString("url", "https://community.example/news.html");
        View view = page.createView("SlugSDKWebview", props);
        com.tencent.smtt.sdk.WebView web = ((SlugSDKWebview) view).getNewestWebView();
        assertEquals("https://community.example/news.html", shadowOf(web.getView()).getLastLoadedUrl());

        page.callUIFunction(view, "canGoBack", args(), promise);
        assertEquals(List.of("0"), answers);
    }
}
