package com.tencent.tga.liveplugin.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient.FileChooserParams;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Panels;
import com.tencent.tga.liveplugin.live.title.TitleView;
import com.tencent.tga.liveplugin.webview.NativeWebDialog;
import com.tencent.tga.liveplugin.webview.WebPanelManager;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.Subscriber;
import com.tencent.tmes.tkuikly.PageRoom;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import gameserver.RoomRoutes;

/** Job 5: the room's links open web panels, switch tabs, and jump out, in both link forms. */
@RunWith(RobolectricTestRunner.class)
public class SchemaDispatcherTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
    }

    @Test
    public void linksOpenPanelsTabsAndJumps() throws Exception {
        RoomRoutes.setting("tv_tab_list", "[{\"id\":2,\"name\":\"Schedule\",\"type\":1,\"url\":\"https://example.invalid/schedule\"}]");
        LiveRoom.serve();
        LivePlayerProcessActivity room = LiveRoom.open().get();

        // A web link opens the web panel with the page.
        String web = "tmes_codm://web?url=" + Uri.encode("https://example.invalid/rank");
        assertEquals(0, SchemaDispatcher.dispatcherSchema(room, web));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof NativeWebDialog);
        assertTrue(panel.isShowing());
        assertTrue(WebPanelManager.getInstance(room).mNativeWebDialog == panel);
        // A file input of the page gets the file chosen in the chooser that the room opens.
        android.webkit.WebView view = Panels.find(panel.getWindow().getDecorView(), android.webkit.WebView.class);
        List<Uri[]> uploads = new ArrayList<>();
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uploads::add, new FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Uri file = Uri.parse("content://media/external/file/7");
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, uploads.get(0)[0]);
        // Another web link while the panel shows opens no second panel over it.
        assertEquals(0, SchemaDispatcher.dispatcherSchema(room, "tmes_codm://web?url=" + Uri.encode("https://example.invalid/rules")));
        assertTrue(ShadowDialog.getLatestDialog() == panel);
        assertTrue(WebPanelManager.getInstance(room).mNativeWebDialog == panel);

        // A tab link switches the title bar to that tab; the standard form reaches the same place.
        assertEquals(0, SchemaDispatcher.dispatcherSchema(room, "tmes_codm://tab?tabid=2"));
        assertEquals(2, TitleView.mCurrentSelection);
        // The title bar stays above the tab's page, so another tab can be chosen.
        assertTrue(room.mLivePlayerView.mTitleView.isShown());
        String stdTab = "tmes://native/tab?pageParams=" + Uri.encode("{\"tabid\":1}");
        assertEquals(0, SchemaDispatcher.dispatcherSchema(room, stdTab));
        assertEquals(1, TitleView.mCurrentSelection);

        // A standard jump link opens the given address outside the app.
        String jump = "tmes://jump/appByLink?pageParams=" + Uri.encode("{\"url\":\"https://example.invalid/app\"}");
        assertEquals(0, SchemaDispatcher.dispatcherSchema(room, jump));
        Intent out = shadowOf(room.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.invalid/app", out.getDataString());

        // An unknown link is refused.
        assertEquals(SchemaDispatcher.ERRCODE.ERR_UNHANDLED_SCHEMA, SchemaDispatcher.dispatcherSchema(room, "tmes_codm://nothing"));
    }

    @Test
    public void pageDataWithAPercentAndAPlusReachesThePage() throws Exception {
        LivePlayerProcessActivity room = PageRoom.open(true, false).get();
        List<JSONObject> opened = new ArrayList<>();
        Subscriber<TMESPageEvent> pages = event -> {
            if (event.eventID == TMESPageEvent.EventID.OPEN_PAGE) opened.add(event.pageData);
        };
        NotificationCenter.defaultCenter().subscriber(TMESPageEvent.class, pages);
        try {
            PageRoom.link(room, "TorraVoEntry", new JSONObject().put("tip", "50% off, 1+1"));
        } finally {
            NotificationCenter.defaultCenter().unsubscribe(TMESPageEvent.class, pages);
        }
        assertEquals("50% off, 1+1", opened.get(0).optString("tip"));
    }
}
