package app.jalderel.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.tencent.kuikly.core.render.android.expand.module.KuiklyEventsKt;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.Subscriber;
import com.tencent.tmes.tkuikly.PageRoom;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;
import com.tencent.tmes.tkuikly.common.TMESPlayerResume;
import com.tencent.tmes.tkuikly.common.TMESPlayerStop;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The bundle's base page, through the "ActivitySuccess" page in the live room. */
@RunWith(RobolectricTestRunner.class)
public class BasePagerTest {
    private ActivityController<LivePlayerProcessActivity> controller;
    private LivePlayerProcessActivity room;

    @Before
    public void setUp() throws Exception {
        // These holders live for the whole process, so they are emptied as a new process would
        // start them. Otherwise one test's room, network, panel or count would leak into the next.
        BaseInfoManager.Companion.getInstance().cachedInfo = null;
        RoomInfoHolder.companion.getInstance().roomInfo = null;
        // The global notify counts its users, and a stale count would change when it stops.
        GlobalNotifyManager.Companion.getInstance().refCount = 0;
        Network2.Companion.getInstance().status = NetworkType.UNKNOWN;
        UIInfoHolder.companion.getInstance().uiInfo = null;
        UIInfoHolder.companion.getInstance().viewFrame = null;
        controller = PageRoom.open(true, true);
        room = controller.get();
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    private JSONObject global(String event, JSONObject data) throws Exception {
        return new JSONObject().put("event", event).put("data", data);
    }

    @Test
    public void filtersDeleteAndEnterAndClosesOnlyItsOwnPageOnBack() throws Exception {
        PageRoom.Page page = PageRoom.show(room, "ActivitySuccess", new JSONObject());
        // the page's filtered keys are left to the room, others go to the page first
        assertFalse(room.getTmeskBizManager().handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertFalse(room.getTmeskBizManager().handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        JSONObject back = new JSONObject().put("action", KeyEvent.ACTION_UP).put("keyCode", KeyEvent.KEYCODE_BACK);
        // A copy carries the other page's id, so the shared back object is left unchanged.
        KuiklyEventsKt.sendKuiklyEvent(room, "handleKeyCodeEvent", new JSONObject(back.toString()).put("pageInstanceId", "other_2"));
        assertTrue(room.getTmeskBizManager().handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        PageRoom.idle();
        // The back key's down alone closes nothing; the close comes only with the up.
        assertTrue(PageRoom.closes.isEmpty());
        assertTrue(room.getTmeskBizManager().handleKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        PageRoom.idle();
        // The close request names this page's own instance and name, with an empty callback.
        assertEquals("{\"pageInstanceId\":\"" + page.id + "\",\"pageName\":\"ActivitySuccess\",\"closePageCallback\":\"\"}",
                PageRoom.closes.get(0).toString());
    }

    @Test
    public void aNightPageThatPausesThePlayerStopsItWhileItShows() throws Exception {
        List<Object> player = new ArrayList<>();
        // One list takes both kinds in arrival order, so its last element tells whether the player
        // was last stopped or resumed.
        Subscriber<TMESPlayerStop> stops = player::add;
        Subscriber<TMESPlayerResume> resumes = player::add;
        NotificationCenter.defaultCenter().subscriber(TMESPlayerStop.class, stops);
        NotificationCenter.defaultCenter().subscriber(TMESPlayerResume.class, resumes);
        // The notification center is process-wide, so the subscribers are removed in finally even
        // when an assertion fails.
        try {
            PageRoom.show(room, "ActivitySuccess", new JSONObject().put("isNightMode", true).put("pausePlayer", 1));
            assertTrue(player.get(player.size() - 1) instanceof TMESPlayerStop);
            // Pausing the room hides the page, which has to resume the player it stopped.
            controller.pause();
            PageRoom.idle();
            assertTrue(player.get(player.size() - 1) instanceof TMESPlayerResume);
        } finally {
            NotificationCenter.defaultCenter().unsubscribe(TMESPlayerStop.class, stops);
            NotificationCenter.defaultCenter().unsubscribe(TMESPlayerResume.class, resumes);
        }
    }

    @Test
    public void globalNotifyOutlivesAnyPageButTheLastAndKeepsTheRoomNetworkAndPanels() throws Exception {
        PageRoom.show(room, "ActivitySuccess", new JSONObject());
        PageRoom.Page second = PageRoom.show(room, "ActivitySuccess", new JSONObject());
        // Only the second page closes; the first still uses the global notify, so the notifies
        // below must still be handled.
        room.sendEvent2JalderelManager(TMESPageEvent.obtainClosePageEvent(second.id, "", null));
        PageRoom.idle();
        PageRoom.send(room, "jalderelGlobalNotify", global("updateRoomInfo", new JSONObject().put("roomId", "r2")));
        PageRoom.send(room, "jalderelGlobalNotify", global("networkStatusChanged", new JSONObject().put("networkStatus", 1)));
        PageRoom.send(room, "jalderelGlobalNotify", global("livePanelStatusChanged", new JSONObject().put("nativeViewFrameInfo",
                new JSONObject().put("rootFrame", new JSONObject().put("top", 10).put("left", 0).put("width", 375.5).put("height", 200)))));
        assertEquals("r2", RoomInfoHolder.companion.getInstance().roomInfo.optString("roomId"));
        // A network status of 1 is read as WIFI.
        assertEquals(NetworkType.WIFI, Network2.Companion.getInstance().getStatus());
        // The root frame's top, left, width and height are kept in that order, and the fraction in
        // 375.5 survives as a float.
        assertEquals(new UIInfoHolder.ViewFrame(10, 0, 375.5f, 200), UIInfoHolder.companion.getInstance().getViewFrame());
    }

    @Test
    public void theRoomsLayoutAndItsSidePanelTabReachThePage() throws Exception {
        PageRoom.show(room, "ActivitySuccess", new JSONObject());
        // the page asks the host for the room's layout: the whole landscape screen, in dp
        DisplayMetrics screen = new DisplayMetrics();
        room.getWindowManager().getDefaultDisplay().getRealMetrics(screen);
        // The landscape frame takes the longer side as width, in dp: 1920×1080 pixels at density 3
        // gives 640×360.
        assertEquals(new UIInfoHolder.ViewFrame(0, 0, Math.max(screen.widthPixels, screen.heightPixels) / screen.density,
                Math.min(screen.widthPixels, screen.heightPixels) / screen.density), UIInfoHolder.companion.getInstance().getViewFrame());
        // the player opens the side panel's activities: the room tells the page
        room.findViewById(R.id.activity_control).performClick();
        PageRoom.idle();
        // Opening the activities side panel reports tab id 4 to the page.
        assertEquals(4, UIInfoHolder.companion.getInstance().uiInfo.optJSONObject("chatTabStatus").optInt("tabId"));
    }
}
