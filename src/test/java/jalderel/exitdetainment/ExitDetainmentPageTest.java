package jalderel.exitdetainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import app.jalderel.base.Network2;
import app.jalderel.base.NetworkType;
import app.jalderel.base.RoomTimeCounter;
import app.jalderel.base.TimeCounter;
import app.jalderel.base.TreasureBoxData;
import app.torravo.entry.PageHost;
import com.tencent.kuikly.core.render.android.expand.module.KRSharedPreferencesModule;
import gameserver.ExitDetainmentRoutes;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ExitDetainmentPageTest {
    private static final Map<String, Object> PAGE_DATA = Map.of("picVer", "3", "source", "live", "pageInstanceId", "exit_1");
    private static final String LEAVE = "jalderelToNativeNotify {\"event\":\"JalderelBizEvent_DecisionResult\",\"data\":{\"result\":\"leave\"}}";
    private PageHost host;

    @Before
    public void setUp() throws Exception {
        host = new PageHost();
        // the page's holders are process-wide; a new room starts them empty
        Network2.companion.getInstance().networkStatus = NetworkType.UNKNOWN;
        TimeCounter.companion.getInstance().timerHandle = null;
        TreasureBoxData.companion.getInstance().boxIdMap.clear();
        RoomTimeCounter.instance.clearCache();
        host.nativeData.put("roomInfo", "{\"roomId\":\"r1\",\"roomStatus\":1}");
        host.nativeData.put("statisticalTime", "{\"duration\":100}");
        host.nativeData.put("UIInfo", "{\"mainTabStatus\":{\"tabId\":1}}");
        host.nativeData.put("networkStatus", "1");
        host.nativeData.put("treasureBoxData", "{\"boxData\":{}}");
        ExitDetainmentRoutes.room("r1", true, true);
        ExitDetainmentRoutes.lotteryChances("o1", 0);
    }

    @After
    public void tearDown() {
        host.delegator.onDetach();
    }

    private void exitTv() throws Exception {
        host.send("serverNotify", new JSONObject().put("action", "exitTV"));
    }

    /** The page data of the dialog the page opened last, or null if it opened none. */
    private JSONObject dialog() throws Exception {
        String route = null;
        for (String call : host.calls) {
            if (call.startsWith("schemaRouteByNative ")) {
                route = call;
            }
        }
        if (route == null) {
            return null;
        }
        String schema = new JSONObject(route.substring(route.indexOf(' ') + 1)).getString("content");
        assertTrue(schema, schema.startsWith("tmes_codm://jalderel?page=ExitDetainmentPage&pageData="));
        return new JSONObject(URLDecoder.decode(schema.substring(schema.indexOf("pageData=") + 9), "UTF-8"));
    }

    @Test
    public void asksTheTimelineAndOnExitOpensTheDialogOfTheClaimableBox() throws Exception {
        ExitDetainmentRoutes.task("r1", "b1", "treasurebox", 2, 600, 60, "突击宝箱", 1);
        host.nativeData.put("treasureBoxData", "{\"boxData\":{\"b1\":2}}");
        int before = host.server.received("/v2/app/10/getRetainTaskTimeline").size();
        host.open("JalderelExitDetainmentPage", PAGE_DATA);

        GameServer.Request request = host.server.received("/v2/app/10/getRetainTaskTimeline").get(before);
        JSONObject body = new JSONObject(request.text());
        assertEquals("r1", body.getString("roomid"));
        assertEquals(100, body.getInt("day_watch_time"));
        assertEquals("st", body.getString("tmes_stoken"));
        assertEquals(PageHost.sha256("/v2/app/10/getRetainTaskTimeline?openid=o1&jalderel_version=" + request.text() + "k"),
                request.query.get("sign"));
        // the room's watch time of the day is kept: the host's time0 on top of what was kept before
        host.settle(1000);
        String today = host.activity.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).getString("todayTotalTime0_o1", "");
        assertEquals(100, new JSONObject(today).getJSONArray("roomTime").getJSONObject(0).getInt("jalderelTime1"));

        exitTv();

        JSONObject dialog = dialog();
        assertEquals("TreasureboxRece", dialog.getString("status"));
        assertEquals("b1", dialog.getString("boxId"));
        assertEquals(1, dialog.getInt("size"));
        assertEquals("突击宝箱", dialog.getString("gift_name[0]"));
        assertEquals(1, dialog.getInt("gift_level[0]"));
        assertEquals("3", dialog.getString("picVer"));
        assertEquals(1, dialog.getInt("isDialogType"));
        assertTrue(!host.events.contains(LEAVE));
    }

    @Test
    public void theWatchClockCountsDownToTheNextLotteryAndTheLotteryWinsOverACardOnEqualPriority() throws Exception {
        ExitDetainmentRoutes.task("r1", "l1", "zhanpan_lottery", 1, 130, 60, "竞猜券", 2);
        ExitDetainmentRoutes.task("r1", "c1", "card", 1, 900, 60, "选手卡", 1);
        host.open("JalderelExitDetainmentPage", PAGE_DATA);

        exitTv();
        JSONObject soon = dialog();
        assertEquals("GuesslotterySoon", soon.getString("status"));
        assertEquals(30, soon.getInt("countDownTime"));
        assertEquals(2, soon.getInt("lottery_count"));

        host.settle(10000);
        exitTv();
        assertEquals(20, dialog().getInt("countDownTime"));

        // past the lottery's point its chances are earned; a card the entry page showed in this room
        // has the same priority, so the lottery is offered
        host.activity.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).edit()
                .putString("card_entry_status_o1", "pageDidAppear_r1").commit();
        host.send("card_data_to_resident", new JSONObject().put("cardData", new JSONObject().put("c1", 1)));
        host.settle(25000);
        exitTv();
        JSONObject rece = dialog();
        assertEquals("GuesslotteryRece", rece.getString("status"));
        assertEquals(2, rece.getInt("lottery_count"));
        assertEquals(1, rece.getInt("card_count"));
    }

    @Test
    public void aNewLiveRoomAsksAgainAndANotLiveOneDoesNot() throws Exception {
        host.open("JalderelExitDetainmentPage", PAGE_DATA);
        List<GameServer.Request> asked = host.server.received("/v2/app/10/getRetainTaskTimeline");
        int before = asked.size();

        host.send("jalderelGlobalNotify", new JSONObject().put("event", "updateRoomInfo")
                .put("data", new JSONObject().put("roomId", "r2").put("roomStatus", 0)));
        assertEquals(before, host.server.received("/v2/app/10/getRetainTaskTimeline").size());

        host.send("jalderelGlobalNotify", new JSONObject().put("event", "updateRoomInfo")
                .put("data", new JSONObject().put("roomId", "r2").put("roomStatus", 1)));
        List<GameServer.Request> after = host.server.received("/v2/app/10/getRetainTaskTimeline");
        assertEquals(before + 1, after.size());
        assertEquals("r2", new JSONObject(after.get(before).text()).getString("roomid"));
    }

    @Test
    public void leavesAtOnceWithoutNetworkOffTheLiveTabWithTheSwitchOffOrBeforeTheLeastWatchTime() throws Exception {
        ExitDetainmentRoutes.task("r1", "b1", "treasurebox", 2, 600, 60, "突击宝箱", 1);
        host.nativeData.put("treasureBoxData", "{\"boxData\":{\"b1\":2}}");
        host.nativeData.put("networkStatus", "0");
        host.open("JalderelExitDetainmentPage", PAGE_DATA);
        exitTv();
        assertEquals(1, host.events.stream().filter(LEAVE::equals).count());

        host.send("jalderelGlobalNotify", new JSONObject().put("event", "networkStatusChanged")
                .put("data", new JSONObject().put("networkStatus", 1)));
        host.send("jalderelGlobalNotify", new JSONObject().put("event", "mainTabStatusChanged")
                .put("data", new JSONObject().put("mainTabStatus", new JSONObject().put("tabId", 2))));
        exitTv();
        assertEquals(2, host.events.stream().filter(LEAVE::equals).count());

        host.send("jalderelGlobalNotify", new JSONObject().put("event", "mainTabStatusChanged")
                .put("data", new JSONObject().put("mainTabStatus", new JSONObject().put("tabId", 1))));
        host.nativeData.put("statisticalTime", "{\"duration\":10}");
        exitTv();
        assertEquals(3, host.events.stream().filter(LEAVE::equals).count());
        assertEquals(null, dialog());

        host.nativeData.put("statisticalTime", "{\"duration\":100}");
        exitTv();
        assertEquals("TreasureboxRece", dialog().getString("status"));

        ExitDetainmentRoutes.room("r2", false, true);
        host.send("jalderelGlobalNotify", new JSONObject().put("event", "updateRoomInfo")
                .put("data", new JSONObject().put("roomId", "r2").put("roomStatus", 1)));
        exitTv();
        assertEquals(4, host.events.stream().filter(LEAVE::equals).count());
    }
}
