package com.tencent.tmes.tkuikly.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.kuikly.core.render.android.expand.module.KuiklyEventsKt;
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tmes.tkuikly.PageRoom;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;
import com.tencent.tmes.tkuikly.ui.JalderelBaseDialog;
import com.tencent.tmes.tkuikly.ui.JalderelDialogFragment;
import com.tencent.tmes.tkuikly.ui.JalderelFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 1: the room opens, shows and closes its pages by name through the page host. */
@RunWith(RobolectricTestRunner.class)
public class TMESKBizManagerTest {

    @After
    public void leaveRoom() {
        // Closes the room after each test, so the next open starts from a fresh room.
        LiveRoom.close();
    }

    private static JSONObject entry() throws Exception {
        return new JSONObject().put("picVer", "3").put("source", "live");
    }

    @Test
    public void aLinkOpensThePageInTheRoomAndTheRoomClosesItByName() throws Exception {
        LivePlayerProcessActivity room = PageRoom.open(true, true).get();
        assertEquals(SchemaDispatcher.ERRCODE.SUC, PageRoom.link(room, "TorraVoEntry", entry()));
        // The page counts as shown once any text it shows contains a colon.
        PageRoom.await(() -> PageRoom.texts(room).contains(":"));
        FrameLayout container = room.mLivePlayerView.getKuilyRootView();
        // The page is the fragment that the room's page container holds.
        Fragment page = room.getFragmentManager().findFragmentById(container.getId());
        assertTrue(page instanceof JalderelFragment);
        assertEquals("TorraVoEntry", ((JalderelFragment) page).getPageName());
        assertEquals(View.VISIBLE, container.getVisibility());
        // A page that the bundle names but no part holds fails to load, and the host closes it.
        List<String> made = new ArrayList<>();
        // Registered before the link, so a page the host drops at once is still seen being made.
        // The false means child fragment managers are not watched.
        room.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                made.add(((JalderelFragment) f).getPageName());
            }
        }, false);
        PageRoom.link(room, "Guesslottery", entry());
        PageRoom.await(() -> made.contains("Guesslottery"));
        // Lets the host finish closing the failed page, so only the first page is left.
        PageRoom.idle();
        assertEquals(Collections.singletonList(page), room.getFragmentManager().getFragments());

        // The room closes the page by its name, not by its instance id.
        room.sendEvent2JalderelManager(TMESPageEvent.obtainClosePageEvent("TorraVoEntry"));
        PageRoom.await(() -> room.getFragmentManager().findFragmentById(container.getId()) == null);
        assertEquals("", PageRoom.texts(room));
        // Once its last page closes, the container is hidden again.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void aDialogPageOpensOverTheRoom() throws Exception {
        LivePlayerProcessActivity room = PageRoom.open(true, true).get();
        // With isDialogType 1, the page opens in a dialog instead of the container.
        PageRoom.link(room, "TorraVoEntry", entry().put("isDialogType", 1));
        PageRoom.await(() -> ShadowDialog.getLatestDialog() instanceof JalderelBaseDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        PageRoom.await(() -> PageRoom.texts(dialog.getWindow().getDecorView()).contains(":"));
        assertTrue(dialog.isShowing());
        assertTrue(room.getFragmentManager().getFragments().get(0) instanceof JalderelDialogFragment);
        // The room's page container stays empty, because the page lives only in the dialog.
        assertEquals("", PageRoom.texts(room));

        room.sendEvent2JalderelManager(TMESPageEvent.obtainClosePageEvent("TorraVoEntry"));
        PageRoom.await(() -> !dialog.isShowing());
    }

    @Test
    public void withThePagesSwitchedOffALinkShowsItsErrorMessageInstead() throws Exception {
        LivePlayerProcessActivity room = PageRoom.open(false, true).get();
        // With the switch at "0", the host reports the pages off.
        assertFalse(TMESKBizManager.featureEnabled());
        // The page data's errorMsg is shown as a toast, and no page is put in the container.
        assertEquals(SchemaDispatcher.ERRCODE.ERR_URL_EMPTY, PageRoom.link(room, "TorraVoEntry", entry().put("errorMsg", "Not now")));
        assertEquals("Not now", ShadowToast.getTextOfLatestToast());
        assertNull(room.getFragmentManager().findFragmentById(room.mLivePlayerView.getKuilyRootView().getId()));
    }

    @Test
    public void aPageAsksTheRoomToCopyText() throws Exception {
        LivePlayerProcessActivity room = PageRoom.open(true, true).get();
        PageRoom.link(room, "TorraVoEntry", entry());
        PageRoom.await(() -> PageRoom.texts(room).contains(":"));

        // what a page's notify module posts to the host
        KuiklyEventsKt.sendKuiklyEvent(room, "jalderelToNativeNotify", new JSONObject()
                .put("event", "JalderelBizEvent_PasteToClipboard").put("data", new JSONObject().put("content", "CODE-2024").toString()));
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        // The host answers after the event is posted, so the test waits for the clip.
        PageRoom.await(clipboard::hasPrimaryClip);
        assertEquals("CODE-2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
