package app.jalderel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.tencent.kuikly.core.render.android.expand.module.KRSharedPreferencesModule;
import com.tencent.kuikly.core.render.android.expand.module.KuiklyEventsKt;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.player.bean.RoomInfoBean;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tmes.tkuikly.PageRoom;
import com.tencent.tmes.tkuikly.biz.KNotifyManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pages' base, in the live room through the page host: its keys and the host's global notifies (jobs 4 and 5). */
@RunWith(RobolectricTestRunner.class)
public class BasePagerTest {
    private ActivityController<LivePlayerProcessActivity> controller;
    private LivePlayerProcessActivity room;

    @Before
    public void setUp() throws Exception {
        controller = PageRoom.open(true, true);
        room = controller.get();
        PageRoom.link(room, "TorraVoEntry", new JSONObject());
        // The page is attached after the link is handled, so every test waits here until its
        // fragment exists.
        PageRoom.await(() -> page() != null);
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    private Object page() {
        // The page is the fragment in the room's Kuikly root view; once the page closes itself,
        // this returns null.
        return room.getFragmentManager().findFragmentById(room.mLivePlayerView.getKuilyRootView().getId());
    }

    @Test
    public void filtersDeleteAndEnterAndClosesOnlyItsOwnPageOnBack() throws Exception {
        // the page's filtered keys are left to the room, others go to the page first
        assertFalse(room.getTmeskBizManager().handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertFalse(room.getTmeskBizManager().handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        JSONObject back = new JSONObject().put("action", KeyEvent.ACTION_UP).put("keyCode", KeyEvent.KEYCODE_BACK);
        // This back is addressed to another page instance ("other_2"), so this page must stay
        // open.
        KuiklyEventsKt.sendKuiklyEvent(room, "handleKeyCodeEvent", back.put("pageInstanceId", "other_2"));
        // Lets posted work run before the page is looked up again.
        PageRoom.settle(0);
        assertNotNull(page());

        // the room's back goes to its page, which closes itself; the room stays
        assertTrue(room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Both the down and the up are consumed; the page closes itself later, so the check waits
        // for it.
        assertTrue(room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        PageRoom.await(() -> page() == null);
        // Only the page closes; the room activity keeps running.
        assertFalse(room.isFinishing());
    }

    @Test
    public void globalNotifyUpdatesTheRoomThePageReportsIn() throws Exception {
        KNotifyManager.notifyRoomInfoToJalderel(RoomInfoBean.Companion.fromJson(new JSONObject().put("roomid", "r2")));
        // The room id from the notify must be applied before the pause, or the report would carry
        // the old room.
        PageRoom.settle(0);
        controller.pause();
        PageRoom.settle(0);
        // The page writes its disappearance with the current room id, for example
        // "pageDidDisappear_r2" after the "r2" notify.
        assertEquals("pageDidDisappear_r2", room.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0)
                .getString("card_entry_status_player1", ""));
    }
}
