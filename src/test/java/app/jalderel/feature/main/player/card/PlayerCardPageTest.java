package app.jalderel.feature.main.player.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.https.configs.SHA256Util;
import com.tencent.tmes.tkuikly.PageRoom;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.jalderel.bridge2.BaseInfoManager;
import app.jalderel.bridge2.GlobalNotifyManager;
import app.jalderel.bridge2.TicketsInfoHolder;
import app.jalderel.report.NativeBridge2;
import gameserver.GameServer;
import gameserver.PlayerCardRoutes;

/** The player-card page "GetPlayerCard", opened in the live room by its link. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCardPageTest {
    private final GameServer server = GameServer.get();
    private LivePlayerProcessActivity room;

    @Before
    public void setUp() {
        // The bundle's holders keep what they read from the host process-wide; a new process starts them empty.
        BaseInfoManager.Companion.getInstance().cachedInfo = null;
        TicketsInfoHolder.companion.getInstance().ticketsInfo = null;
        GlobalNotifyManager.Companion.getInstance().refCount = 0;
        // Starts at 0 as in a new process, so no time left by an earlier test carries over.
        NativeBridge2.lastTimeMillis = 0;
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    /** Each test has a match of its own: the server keeps who got which card. */
    private PageRoom.Page show(String matchId, long startMillis) throws Exception {
        // A start time of 0 puts the match in the past, so the card can be got; a later start
        // makes the server refuse.
        PlayerCardRoutes.card(matchId, "Alpha", "Team A", "https://cdn.example/" + matchId + ".png", startMillis);
        return PageRoom.show(room, "GetPlayerCard", new JSONObject().put("matchId", matchId));
    }

    private List<GameServer.Request> received(String path) {
        return server.received(path);
    }

    private static String v2(String api) {
        return "/v2/app/" + Configs.tmeGameId + "/" + api;
    }

    @Test
    public void showsTheSignedCardGetsItReportsAndCloses() throws Exception {
        room = PageRoom.open(true, true).get();
        // The server is shared by every test and keeps all requests, so counts taken first index
        // this test's own requests.
        int asked = received(v2("getPlayerCardInfo")).size();
        int reports = received("/v2/app/codm/dataDictReport").size();
        PageRoom.Page page = show("m1", 0);
        GameServer.Request request = received(v2("getPlayerCardInfo")).get(asked);
        assertEquals(Configs.tmesStoken, new JSONObject(request.text()).getString("tmes_stoken"));
        // The sign is the SHA-256 of the signed prefix, then the request body, then the http key.
        assertEquals(SHA256Util.getSHA256(PageRoom.signed(request, true) + request.text() + Configs.httpkey), request.query.get("sign"));
        // The lines are the player, the team, the get button and the close button.
        assertEquals("Alpha\nTeam A\n领取\n关闭", page.texts());

        page.textView("领取").performClick();
        PageRoom.idle();
        assertEquals("Alpha\nTeam A\n已领取\n关闭", page.texts());
        JSONObject item = new JSONObject(received("/v2/app/codm/dataDictReport").get(reports).text())
                .getJSONArray("report").getJSONObject(0);
        assertEquals("JalderelGetPlayerCardClick_" + Configs.tmeGameId, item.getString("key"));
        // The report value starts with the openid, "uid1", 0 and the game id, and ends with the
        // match id.
        assertTrue(item.getString("value"), item.getString("value").startsWith(Configs.openid + "|uid1|0|" + Configs.tmeGameId + "|")
                && item.getString("value").endsWith("|m1"));

        page.textView("关闭").performClick();
        // Closing goes through the router exactly once and sends the page's close request.
        assertEquals(1, PageRoom.routerCloses);
        assertEquals("{\"pageInstanceId\":\"" + page.id + "\",\"pageName\":\"GetPlayerCard\",\"closePageCallback\":\"\"}",
                PageRoom.closes.get(0).toString());
        assertEquals("", page.texts());
    }

    @Test
    public void refusalsShowTheirMessagesAndASecondTapWithinASecondIsDropped() throws Exception {
        room = PageRoom.open(true, true).get();
        // The match starts an hour (3,600,000 ms) ahead, so the server refuses the card.
        PageRoom.Page page = show("m2", System.currentTimeMillis() + 3_600_000);
        int gets = received(v2("getPlayerCard")).size();
        page.textView("领取").performClick();
        // The second tap comes within a second of the first, so only one request reaches the
        // server.
        page.textView("领取").performClick();
        PageRoom.idle();
        assertEquals(gets + 1, received(v2("getPlayerCard")).size());
        assertEquals(1, PageRoom.toasts("比赛开始后可领取对战战队选手卡"));

        // the match has begun: the server says so, and the page asks again
        PlayerCardRoutes.card("m2", "Alpha", "Team A", "", 0);
        PageRoom.send(room, "serverNotify", new JSONObject().put("action", "MATCH_START"));
        // Waiting 1001 ms moves past the one-second window, so the next tap is not dropped.
        PageRoom.settle(1001);
        page.textView("领取").performClick();
        PageRoom.settle(1001);
        assertEquals("已领取", page.texts().split("\n")[2]);
        page.textView("已领取").performClick();
        PageRoom.idle();
        assertEquals(1, PageRoom.toasts("已领取，请前往邮箱或背包处查收奖励~"));
    }

    @Test
    public void withoutSignInItAsksWithATokenAndCannotGetTheCard() throws Exception {
        // Without sign-in, the request goes to the path without "/v2", and its hash comes as
        // "token" instead of "sign".
        room = PageRoom.open(true, false).get();
        String info = "/app/" + Configs.tmeGameId + "/getPlayerCardInfo";
        int asked = received(info).size();
        PageRoom.Page page = show("m3", 0);
        GameServer.Request request = received(info).get(asked);
        assertEquals(SHA256Util.getSHA256(PageRoom.signed(request, false) + request.text() + Configs.httpkey), request.query.get("token"));
        assertEquals("Alpha\nTeam A\n领取\n关闭", page.texts());

        int reports = received("/app/tmes_api/dataDictReport").size();
        page.textView("领取").performClick();
        PageRoom.idle();
        assertEquals(1, PageRoom.toasts("未满足领取条件"));
        // The refused tap is still reported once, on the path used without sign-in.
        assertEquals(reports + 1, received("/app/tmes_api/dataDictReport").size());
    }

    @Test
    public void anUnknownMatchShowsTheDataError() throws Exception {
        room = PageRoom.open(true, true).get();
        PageRoom.Page page = PageRoom.show(room, "GetPlayerCard", new JSONObject().put("matchId", "none"));
        assertEquals(1, PageRoom.toasts("数据错误"));
        // For an unknown match, the player and team lines stay empty and only the buttons show.
        assertEquals("领取\n关闭", page.texts());
    }
}
