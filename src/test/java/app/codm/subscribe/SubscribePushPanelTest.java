package app.codm.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tmes.tkuikly.PageRoom;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import app.jalderel.base.Network2;
import app.jalderel.base.NetworkType;
import app.jalderel.base.TimeCounter;
import com.tencent.kuikly.core.render.android.expand.module.KRSharedPreferencesModule;
import gameserver.GameServer;
import gameserver.SubscribeMatchRoutes;

/** The subscribe tip "SubscribePushPanelPage", opened in the live room by its link. */
@RunWith(RobolectricTestRunner.class)
public class SubscribePushPanelTest {
    private final GameServer server = GameServer.get();
    private LivePlayerProcessActivity room;
    private PageRoom.Page page;

    @Before
    public void setUp() throws Exception {
        // the page's holders are process-wide; a new room starts them empty
        Network2.companion.getInstance().networkStatus = NetworkType.UNKNOWN;
        TimeCounter.companion.getInstance().timerHandle = null;
        room = PageRoom.open(true, true).get();
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    private void open() throws Exception {
        // picVer 2 is carried on into the tip panel's pageData.
        page = PageRoom.show(room, "SubscribePushPanelPage", new JSONObject().put("picVer", "2"));
    }

    private void send(String event, JSONObject params) {
        PageRoom.send(room, event, params);
    }

    private static String v2(String api) {
        // Game-specific paths, unlike the fixed report path.
        return "/v2/app/" + Configs.tmeGameId + "/" + api;
    }

    private static JSONObject push(String scheduleId, String tag, int displaySeconds) throws Exception {
        // A push uses snake_case keys, unlike MatchInfo's fields.
        JSONObject match = new JSONObject().put("scheduleid", scheduleId).put("host_teamid", "h").put("guest_teamid", "g")
                .put("host_team_name", "狼队").put("guest_team_name", "虎队").put("show_content", "比赛即将开始")
                .put("display_seconds", displaySeconds).put("pop_picid", "p" + scheduleId).put("display_iconid", "i")
                .put("push_id", "push_" + scheduleId);
        // ab_tag names the group the push is for; an empty tag shows in any group.
        return new JSONObject().put("event", "subscribe_match").put("ab_tag", tag).put("data", match);
    }

    private JSONObject report(int from) throws Exception {
        return new JSONObject(server.received("/v2/app/codm/dataDictReport").get(from).text())
                .getJSONArray("report").getJSONObject(0);
    }

    @Test
    public void asksForTheRoomsRecentMatchAndShowsItsTipForItsSeconds() throws Exception {
        // The room's answer: match m1, two teams, text, 5 display seconds, group A.
        SubscribeMatchRoutes.recentMatch(LiveRoom.ROOM_ID, "m1", "TeamA", "TeamB", "今晚八点开赛", 5, "A");
        int asked = server.received(v2("getRecentSubscribeMatchMsg")).size();
        int reports = server.received("/v2/app/codm/dataDictReport").size();
        open();

        GameServer.Request request = server.received(v2("getRecentSubscribeMatchMsg")).get(asked);
        assertEquals(LiveRoom.ROOM_ID, new JSONObject(request.text()).getString("roomid"));
        assertEquals("TeamA VS TeamB\n今晚八点开赛\n订阅", page.texts());
        JSONObject shown = report(reports);
        assertEquals("JalderelMatchPushNotification_" + Configs.tmeGameId, shown.getString("key"));
        // The room's answer gives push id push_m1; the field before the match is 2 when the tip
        // comes from a room change instead.
        assertTrue(shown.getString("value"), shown.getString("value").endsWith("|1|m1|push_m1|1|1"));

        // 5 seconds is 5000 ms: still shown at 4900, gone 100 ms later.
        PageRoom.settle(4900);
        assertEquals("TeamA VS TeamB\n今晚八点开赛\n订阅", page.texts());
        PageRoom.settle(100);
        assertEquals("", page.texts());
    }

    @Test
    public void aPushOfTheRoomsGroupShowsAndSubscribingOpensTheTipPanelOrSaysSoAsTheUserChose() throws Exception {
        SubscribeMatchRoutes.recentMatch(LiveRoom.ROOM_ID, "m2", "TeamA", "TeamB", "", 5, "A");
        open();
        // A recent match with empty content shows no tip.
        assertEquals("", page.texts());

        // Group B is not this room's group A, so the push is ignored.
        send("serverNotify", push("m2", "B", 10));
        assertEquals("", page.texts());
        send("serverNotify", push("m2", "A", 10));
        assertEquals("狼队 VS 虎队\n比赛即将开始\n订阅", page.texts());

        int subscribes = server.received(v2("doCodmSubscribeMatch")).size();
        page.textView("订阅").performClick();
        PageRoom.idle();
        JSONObject sent = new JSONObject(server.received(v2("doCodmSubscribeMatch")).get(subscribes).text());
        assertEquals("m2", sent.getString("matchid"));
        assertEquals(1, sent.getInt("operation_type"));
        // The button sends operation 1; entry type 4 comes from the page.
        assertEquals(4, sent.getInt("entry_type"));
        // A successful subscription closes the tip.
        assertEquals("", page.texts());
        String schema = PageRoom.links.get(0);
        assertTrue(schema, schema.startsWith("tmes_codm://jalderel?page=SubscribePushTipPanelPage&pageData="));
        // pageData is URL-encoded JSON after the 9 characters of "pageData=".
        JSONObject tipData = new JSONObject(URLDecoder.decode(schema.substring(schema.indexOf("pageData=") + 9), "UTF-8"));
        assertEquals("m2", tipData.getString("matchId"));
        assertEquals("push_m2", tipData.getString("pushId"));
        assertEquals("2", tipData.getString("picVer"));

        // a user who chose to be told gets a toast instead; subscribed before counts as done
        room.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).edit()
                .putString("subscribeShowTipKey_" + Configs.openid, "1").commit();
        // The empty tag shows the tip again for the same match m2.
        send("serverNotify", push("m2", "", 10));
        page.textView("订阅").performClick();
        PageRoom.idle();
        assertEquals(1, PageRoom.toasts("订阅成功"));
        assertEquals("", page.texts());
    }

    @Test
    public void withoutNetworkNothingIsSentAndARefusalIsToasted() throws Exception {
        SubscribeMatchRoutes.recentMatch(LiveRoom.ROOM_ID, "m5", "TeamA", "TeamB", "", 5, "A");
        open();
        // the room tells its pages that the phone went offline
        send("jalderelGlobalNotify", new JSONObject().put("event", "networkStatusChanged")
                .put("data", new JSONObject().put("networkStatus", 0)));
        // Empty tag, so the push shows whatever the room's group.
        send("serverNotify", push("m9", "", 10));
        int subscribes = server.received(v2("doCodmSubscribeMatch")).size();
        page.textView("订阅").performClick();
        PageRoom.idle();
        assertEquals(1, PageRoom.toasts("网络异常，请检查网络"));
        // Offline, the request is never sent.
        assertEquals(subscribes, server.received(v2("doCodmSubscribeMatch")).size());

        // m9 is no match of the server
        send("jalderelGlobalNotify", new JSONObject().put("event", "networkStatusChanged")
                .put("data", new JSONObject().put("networkStatus", 1)));
        page.textView("订阅").performClick();
        PageRoom.idle();
        // Back online, the request goes out and the server refuses the unknown match.
        assertEquals(subscribes + 1, server.received(v2("doCodmSubscribeMatch")).size());
        assertEquals(1, PageRoom.toasts("系统繁忙，请稍后再试～"));
        // One refusal gives both toasts, and the tip stays up.
        assertEquals(1, PageRoom.toasts("订阅失败，请稍后再试"));
        assertEquals("狼队 VS 虎队\n比赛即将开始\n订阅", page.texts());
    }

    @Test
    public void theRoomsEndClosesTheTipAndANewLiveRoomIsAskedForItsMatchInFullScreen() throws Exception {
        SubscribeMatchRoutes.recentMatch(LiveRoom.ROOM_ID, "m5", "TeamA", "TeamB", "", 5, "A");
        SubscribeMatchRoutes.recentMatch("r2", "m3", "TeamC", "TeamD", "决赛", 5, "A");
        open();
        // With its empty tag, m4 shows as a tip in this room.
        send("serverNotify", push("m4", "", 10));
        send("jalderelGlobalNotify", new JSONObject().put("event", "updateRoomInfo")
                .put("data", new JSONObject().put("roomId", LiveRoom.ROOM_ID).put("roomStatus", 2)));
        // roomStatus 2 for this room closes the tip.
        assertEquals("", page.texts());

        send("jalderelGlobalNotify", new JSONObject().put("event", "screenStatusChanged")
                .put("data", new JSONObject().put("screenStatus", new JSONObject().put("isFullScreen", 1))));
        int reports = server.received("/v2/app/codm/dataDictReport").size();
        send("jalderelGlobalNotify", new JSONObject().put("event", "updateRoomInfo")
                .put("data", new JSONObject().put("roomId", "r2").put("roomStatus", 1)));
        // Status 1 for the new room r2 fetches r2's match and shows it.
        assertEquals("TeamC VS TeamD\n决赛\n订阅", page.texts());
        assertTrue(report(reports).getString("value").endsWith("|2|m3|push_m3|1|1"));
    }
}
