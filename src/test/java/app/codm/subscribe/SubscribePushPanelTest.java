package app.codm.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Map;

import app.jalderel.base.Network2;
import app.jalderel.base.NetworkType;
import app.jalderel.base.TimeCounter;
import app.torravo.entry.PageHost;
import com.tencent.kuikly.core.render.android.expand.module.KRSharedPreferencesModule;
import gameserver.GameServer;
import gameserver.SubscribeMatchRoutes;

@RunWith(RobolectricTestRunner.class)
public class SubscribePushPanelTest {
    private static final Map<String, Object> PAGE_DATA = Map.of("picVer", "2", "pageInstanceId", "sub_1");
    private PageHost host;

    @Before
    public void setUp() throws Exception {
        host = new PageHost();
        // the page's holders are process-wide; a new room starts them empty
        Network2.companion.getInstance().networkStatus = NetworkType.UNKNOWN;
        TimeCounter.companion.getInstance().timerHandle = null;
        host.nativeData.put("roomInfo", "{\"roomId\":\"r1\",\"roomStatus\":1}");
        host.nativeData.put("networkStatus", "1");
    }

    @After
    public void tearDown() {
        host.delegator.onDetach();
    }

    private static JSONObject push(String scheduleId, String tag, int displaySeconds) throws Exception {
        JSONObject match = new JSONObject().put("scheduleid", scheduleId).put("host_teamid", "h").put("guest_teamid", "g")
                .put("host_team_name", "狼队").put("guest_team_name", "虎队").put("show_content", "比赛即将开始")
                .put("display_seconds", displaySeconds).put("pop_picid", "p" + scheduleId).put("display_iconid", "i")
                .put("push_id", "push_" + scheduleId);
        return new JSONObject().put("event", "subscribe_match").put("ab_tag", tag).put("data", match);
    }

    private JSONObject report(int from) throws Exception {
        return new JSONObject(host.server.received("/v2/app/codm/dataDictReport").get(from).text())
                .getJSONArray("report").getJSONObject(0);
    }

    @Test
    public void asksForTheRoomsRecentMatchAndShowsItsTipForItsSeconds() throws Exception {
        SubscribeMatchRoutes.recentMatch("r1", "m1", "TeamA", "TeamB", "今晚八点开赛", 5, "A");
        int asked = host.server.received("/v2/app/10/getRecentSubscribeMatchMsg").size();
        int reports = host.server.received("/v2/app/codm/dataDictReport").size();
        host.open("SubscribePushPanelPage", PAGE_DATA);

        GameServer.Request request = host.server.received("/v2/app/10/getRecentSubscribeMatchMsg").get(asked);
        assertEquals("r1", new JSONObject(request.text()).getString("roomid"));
        assertEquals("TeamA VS TeamB\n今晚八点开赛\n订阅", host.texts());
        JSONObject shown = report(reports);
        assertEquals("JalderelMatchPushNotification_10", shown.getString("key"));
        assertTrue(shown.getString("value"), shown.getString("value").endsWith("|1|m1|push_m1|1|1"));

        host.settle(4900);
        assertEquals("TeamA VS TeamB\n今晚八点开赛\n订阅", host.texts());
        host.settle(100);
        assertEquals("", host.texts());
    }

    @Test
    public void aPushOfTheRoomsGroupShowsAndSubscribingOpensTheTipPanelOrSaysSoAsTheUserChose() throws Exception {
        SubscribeMatchRoutes.recentMatch("r1", "m2", "TeamA", "TeamB", "", 5, "A");
        host.open("SubscribePushPanelPage", PAGE_DATA);
        assertEquals("", host.texts());

        host.send("serverNotify", push("m2", "B", 10));
        assertEquals("", host.texts());
        host.send("serverNotify", push("m2", "A", 10));
        assertEquals("狼队 VS 虎队\n比赛即将开始\n订阅", host.texts());

        int subscribes = host.server.received("/v2/app/10/doCodmSubscribeMatch").size();
        host.textView("订阅").performClick();
        host.settle(0);
        JSONObject sent = new JSONObject(host.server.received("/v2/app/10/doCodmSubscribeMatch").get(subscribes).text());
        assertEquals("m2", sent.getString("matchid"));
        assertEquals(1, sent.getInt("operation_type"));
        assertEquals(4, sent.getInt("entry_type"));
        assertEquals("", host.texts());
        String route = host.calls.stream().filter(c -> c.startsWith("schemaRouteByNative ")).findFirst().get();
        String schema = new JSONObject(route.substring(route.indexOf(' ') + 1)).getString("content");
        assertTrue(schema, schema.startsWith("tmes_codm://jalderel?page=SubscribePushTipPanelPage&pageData="));
        JSONObject tipData = new JSONObject(URLDecoder.decode(schema.substring(schema.indexOf("pageData=") + 9), "UTF-8"));
        assertEquals("m2", tipData.getString("matchId"));
        assertEquals("push_m2", tipData.getString("pushId"));
        assertEquals("2", tipData.getString("picVer"));

        // a user who chose to be told gets a toast instead; subscribed before counts as done
        host.activity.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).edit()
                .putString("subscribeShowTipKey_o1", "1").commit();
        host.send("serverNotify", push("m2", "", 10));
        host.textView("订阅").performClick();
        host.settle(0);
        assertTrue(host.calls.contains("toast {\"toastContent\":\"订阅成功\",\"toastDuration\":2000}"));
        assertEquals("", host.texts());
    }

    @Test
    public void withoutNetworkNothingIsSentAndARefusalIsToasted() throws Exception {
        SubscribeMatchRoutes.recentMatch("r1", "m5", "TeamA", "TeamB", "", 5, "A");
        host.nativeData.put("networkStatus", "0");
        host.open("SubscribePushPanelPage", PAGE_DATA);
        host.send("serverNotify", push("m9", "", 10));
        int subscribes = host.server.received("/v2/app/10/doCodmSubscribeMatch").size();
        host.textView("订阅").performClick();
        host.settle(0);
        assertTrue(host.calls.contains("toast {\"toastContent\":\"网络异常，请检查网络\",\"toastDuration\":2000}"));
        assertEquals(subscribes, host.server.received("/v2/app/10/doCodmSubscribeMatch").size());

        // m9 is no match of the server
        host.send("jalderelGlobalNotify", new JSONObject().put("event", "networkStatusChanged")
                .put("data", new JSONObject().put("networkStatus", 1)));
        host.textView("订阅").performClick();
        host.settle(0);
        assertEquals(subscribes + 1, host.server.received("/v2/app/10/doCodmSubscribeMatch").size());
        assertTrue(host.calls.contains("toast {\"toastContent\":\"系统繁忙，请稍后再试～\",\"toastDuration\":2000}"));
        assertTrue(host.calls.contains("toast {\"toastContent\":\"订阅失败，请稍后再试\",\"toastDuration\":2000}"));
        assertEquals("狼队 VS 虎队\n比赛即将开始\n订阅", host.texts());
    }

    @Test
    public void theRoomsEndClosesTheTipAndANewLiveRoomIsAskedForItsMatchInFullScreen() throws Exception {
        SubscribeMatchRoutes.recentMatch("r1", "m5", "TeamA", "TeamB", "", 5, "A");
        SubscribeMatchRoutes.recentMatch("r2", "m3", "TeamC", "TeamD", "决赛", 5, "A");
        host.open("SubscribePushPanelPage", PAGE_DATA);
        host.send("serverNotify", push("m4", "", 10));
        host.send("jalderelGlobalNotify", new JSONObject().put("event", "updateRoomInfo")
                .put("data", new JSONObject().put("roomId", "r1").put("roomStatus", 2)));
        assertEquals("", host.texts());

        host.send("jalderelGlobalNotify", new JSONObject().put("event", "screenStatusChanged")
                .put("data", new JSONObject().put("screenStatus", new JSONObject().put("isFullScreen", 1))));
        int reports = host.server.received("/v2/app/codm/dataDictReport").size();
        host.send("jalderelGlobalNotify", new JSONObject().put("event", "updateRoomInfo")
                .put("data", new JSONObject().put("roomId", "r2").put("roomStatus", 1)));
        assertEquals("TeamC VS TeamD\n决赛\n订阅", host.texts());
        assertTrue(report(reports).getString("value").endsWith("|2|m3|push_m3|1|1"));
    }
}
