package jalderel.exitdetainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.kuikly.core.render.android.expand.module.KRSharedPreferencesModule;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Platform2JalderelAction;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TimeRecorder;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.https.configs.SHA256Util;
import com.tencent.tmes.tkuikly.PageRoom;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.List;

import app.jalderel.base.Network2;
import app.jalderel.base.NetworkType;
import app.jalderel.base.RoomTimeCounter;
import app.jalderel.base.TimeCounter;
import app.jalderel.base.TreasureBoxData;
import gameserver.ExitDetainmentRoutes;
import gameserver.GameServer;

/** The exit-retention decision "JalderelExitDetainmentPage", opened in the live room by its link. */
@RunWith(RobolectricTestRunner.class)
public class ExitDetainmentPageTest {
    private static final String LEAVE = "jalderelToNativeNotify {\"event\":\"JalderelBizEvent_DecisionResult\",\"data\":{\"result\":\"leave\"}}";
    private final GameServer server = GameServer.get();
    private LivePlayerProcessActivity room;

    @Before
    public void setUp() throws Exception {
        // the page's holders are process-wide; a new room starts them empty
        Network2.companion.getInstance().networkStatus = NetworkType.UNKNOWN;
        TimeCounter.companion.getInstance().timerHandle = null;
        TreasureBoxData.companion.getInstance().boxIdMap.clear();
        RoomTimeCounter.instance.clearCache();
        room = PageRoom.open(true, true).get();
        ExitDetainmentRoutes.reset();
        ExitDetainmentRoutes.room(LiveRoom.ROOM_ID, true, true);
        ExitDetainmentRoutes.lotteryChances(Configs.openid, 0);
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    /** The room's watch timers, which its live view started, run for the time, then stop. */
    private void watch(long millis) {
        PageRoom.settle(millis);
        TimeRecorder.getInstance().pauseTimer();
    }

    /** The room's watch time of the timer, in seconds. */
    private static int watched(String timer) throws Exception {
        return TimeRecorder.getInstance().getTime(timer, LiveRoom.ROOM_ID).getInt("duration");
    }

    /** Opens the page; the room shows its live tab. */
    private void open() throws Exception {
        PageRoom.show(room, "JalderelExitDetainmentPage", new JSONObject().put("picVer", "3").put("source", "live"));
        global("mainTabStatusChanged", new JSONObject().put("mainTabStatus", new JSONObject().put("tabId", 1)));
    }

    private void global(String event, JSONObject data) throws Exception {
        PageRoom.send(room, "jalderelGlobalNotify", new JSONObject().put("event", event).put("data", data));
    }

    private void exitTv() {
        Platform2JalderelAction.sendAction(Platform2JalderelAction.ACTION_EXIT_TV);
        PageRoom.idle();
    }

    private long leaves() {
        return PageRoom.events.stream().filter(LEAVE::equals).count();
    }

    /** The page data of the dialog the page opened last, or null if it opened none. */
    private JSONObject dialog() throws Exception {
        String schema = null;
        for (String link : PageRoom.links) {
            schema = link;
        }
        if (schema == null) {
            return null;
        }
        assertTrue(schema, schema.startsWith("tmes_codm://jalderel?page=ExitDetainmentPage&pageData="));
        return new JSONObject(URLDecoder.decode(schema.substring(schema.indexOf("pageData=") + 9), "UTF-8"));
    }

    @Test
    public void asksTheTimelineAndOnExitOpensTheDialogOfTheClaimableBox() throws Exception {
        ExitDetainmentRoutes.task(LiveRoom.ROOM_ID, "b1", "treasurebox", 2, 600, 60, "突击宝箱", 1);
        TreasureBoxData.companion.getInstance().boxIdMap.put("b1", 2);
        watch(40000);
        // the room's live view started its watch timers as the room opened: 40 s, less their 3 s start delay
        assertTrue(String.valueOf(watched("time0")), watched("time0") >= 37);
        String timeline = "/v2/app/" + Configs.tmeGameId + "/getRetainTaskTimeline";
        int before = server.received(timeline).size();
        open();

        GameServer.Request request = server.received(timeline).get(before);
        JSONObject body = new JSONObject(request.text());
        assertEquals(LiveRoom.ROOM_ID, body.getString("roomid"));
        assertEquals(watched("time10"), body.getInt("day_watch_time"));
        assertEquals(Configs.tmesStoken, body.getString("tmes_stoken"));
        assertEquals(SHA256Util.getSHA256(PageRoom.signed(request, true) + request.text() + Configs.httpkey), request.query.get("sign"));
        // the room's watch time of the day is kept: the host's time0 on top of what was kept before
        PageRoom.settle(1000);
        String today = room.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).getString("todayTotalTime0_" + Configs.openid, "");
        assertEquals(watched("time0"), new JSONObject(today).getJSONArray("roomTime").getJSONObject(0).getInt("jalderelTime1"));

        exitTv();

        JSONObject dialog = dialog();
        assertEquals("TreasureboxRece", dialog.getString("status"));
        assertEquals("b1", dialog.getString("boxId"));
        assertEquals(1, dialog.getInt("size"));
        assertEquals("突击宝箱", dialog.getString("gift_name[0]"));
        assertEquals(1, dialog.getInt("gift_level[0]"));
        assertEquals("3", dialog.getString("picVer"));
        assertEquals(1, dialog.getInt("isDialogType"));
        assertEquals(0, leaves());
        // the room opens the dialog
        PageRoom.await(() -> PageRoom.page(room, "ExitDetainmentPage") != null);
    }

    @Test
    public void aDayThatEndsWhileWatchingLeavesTheDayBeforesRoomsBehind() throws Exception {
        open();
        PageRoom.settle(1000);
        // midnight passes while the page keeps the watch time: the stored record is yesterday's
        room.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).edit().putString("todayTotalTime0_" + Configs.openid,
                new JSONObject().put("date", "2000-01-01").put("roomTime", new JSONArray()
                        .put(new JSONObject().put("roomId", "r0").put("jalderelTime1", 500))).toString()).commit();
        PageRoom.settle(1000);
        JSONObject today = new JSONObject(room.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).getString("todayTotalTime0_" + Configs.openid, ""));
        assertEquals(1, today.getJSONArray("roomTime").length());
        assertEquals(LiveRoom.ROOM_ID, today.getJSONArray("roomTime").getJSONObject(0).getString("roomId"));
    }

    @Test
    public void theWatchClockCountsDownToTheNextLotteryAndTheLotteryWinsOverACardOnEqualPriority() throws Exception {
        watch(40000);
        // the lottery is 30 s of watching ahead
        ExitDetainmentRoutes.task(LiveRoom.ROOM_ID, "l1", "zhanpan_lottery", 1, watched("time10") + 30, 60, "竞猜券", 2);
        ExitDetainmentRoutes.task(LiveRoom.ROOM_ID, "c1", "card", 1, 900, 60, "选手卡", 1);
        open();

        exitTv();
        JSONObject soon = dialog();
        assertEquals("GuesslotterySoon", soon.getString("status"));
        assertEquals(30, soon.getInt("countDownTime"));
        assertEquals(2, soon.getInt("lottery_count"));

        PageRoom.settle(10000);
        exitTv();
        assertEquals(20, dialog().getInt("countDownTime"));

        // past the lottery's point its chances are earned; a card the entry page showed in this room
        // has the same priority, so the lottery is offered
        room.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).edit()
                .putString("card_entry_status_" + Configs.openid, "pageDidAppear_" + LiveRoom.ROOM_ID).commit();
        PageRoom.send(room, "card_data_to_resident", new JSONObject().put("cardData", new JSONObject().put("c1", 1)));
        PageRoom.settle(25000);
        exitTv();
        JSONObject rece = dialog();
        assertEquals("GuesslotteryRece", rece.getString("status"));
        assertEquals(2, rece.getInt("lottery_count"));
        assertEquals(1, rece.getInt("card_count"));
    }

    @Test
    public void aNewLiveRoomAsksAgainAndANotLiveOneDoesNot() throws Exception {
        open();
        // another page of the room that follows the room too
        PageRoom.show(room, "SubscribePushPanelPage", new JSONObject());
        String timeline = "/v2/app/" + Configs.tmeGameId + "/getRetainTaskTimeline";
        List<GameServer.Request> asked = server.received(timeline);
        int before = asked.size();

        global("updateRoomInfo", new JSONObject().put("roomId", "r2").put("roomStatus", 0));
        assertEquals(before, server.received(timeline).size());

        global("updateRoomInfo", new JSONObject().put("roomId", "r2").put("roomStatus", 1));
        List<GameServer.Request> after = server.received(timeline);
        assertEquals(before + 1, after.size());
        assertEquals("r2", new JSONObject(after.get(before).text()).getString("roomid"));
    }

    @Test
    public void leavesAtOnceWithoutNetworkOffTheLiveTabWithTheSwitchOffOrBeforeTheLeastWatchTime() throws Exception {
        ExitDetainmentRoutes.task(LiveRoom.ROOM_ID, "b1", "treasurebox", 2, 600, 60, "突击宝箱", 1);
        TreasureBoxData.companion.getInstance().boxIdMap.put("b1", 2);
        open();
        global("networkStatusChanged", new JSONObject().put("networkStatus", 0));
        exitTv();
        assertEquals(1, leaves());

        global("networkStatusChanged", new JSONObject().put("networkStatus", 1));
        global("mainTabStatusChanged", new JSONObject().put("mainTabStatus", new JSONObject().put("tabId", 2)));
        exitTv();
        assertEquals(2, leaves());

        // nothing watched in the room yet
        global("mainTabStatusChanged", new JSONObject().put("mainTabStatus", new JSONObject().put("tabId", 1)));
        exitTv();
        assertEquals(3, leaves());
        assertEquals(null, dialog());

        watch(40000);
        exitTv();
        assertEquals("TreasureboxRece", dialog().getString("status"));

        ExitDetainmentRoutes.room("r2", false, true);
        global("updateRoomInfo", new JSONObject().put("roomId", "r2").put("roomStatus", 1));
        exitTv();
        assertEquals(4, leaves());
    }
}
