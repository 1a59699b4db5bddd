package app.jalderel.feature.main.player.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.kuikly.core.render.android.adapter.IKRRouterAdapter;
import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.jalderel.bridge2.BaseInfoManager;
import app.jalderel.bridge2.GlobalNotifyManager;
import app.jalderel.bridge2.TicketsInfoHolder;
import app.jalderel.report.NativeBridge2;
import app.torravo.entry.PageHost;
import gameserver.GameServer;
import gameserver.PlayerCardRoutes;

@RunWith(RobolectricTestRunner.class)
public class PlayerCardPageTest {
    private PageHost host;
    private int routerCloses;

    @Before
    public void setUp() throws Exception {
        host = new PageHost();
        // The bundle's holders keep what they read from the host process-wide; a new host starts them empty.
        BaseInfoManager.Companion.getInstance().cachedInfo = null;
        TicketsInfoHolder.companion.getInstance().ticketsInfo = null;
        GlobalNotifyManager.Companion.getInstance().refCount = 0;
        NativeBridge2.lastTimeMillis = 0;
        KuiklyRenderAdapterManager.INSTANCE.setKrRouterAdapter(new IKRRouterAdapter() {
            @Override
            public void openPage(Context context, String pageName, org.json.JSONObject pageData, String assetsPath) {
            }

            @Override
            public void closePage(Context context) {
                routerCloses++;
            }
        });
    }

    @After
    public void tearDown() {
        host.delegator.onDetach();
        KuiklyRenderAdapterManager.INSTANCE.setKrRouterAdapter(null);
    }

    /** Each test has a match of its own: the server keeps who got which card. */
    private static Map<String, Object> match(String matchId, long startMillis) {
        PlayerCardRoutes.card(matchId, "Alpha", "Team A", "https://cdn.example/" + matchId + ".png", startMillis);
        return Map.of("matchId", matchId, "pageInstanceId", "card_1");
    }

    private List<GameServer.Request> received(String path) {
        return host.server.received(path);
    }

    private long toasts(String text) {
        return host.calls.stream().filter(c -> c.startsWith("toast ") && c.contains(text)).count();
    }

    @Test
    public void showsTheSignedCardGetsItReportsAndCloses() throws Exception {
        int asked = received("/v2/app/10/getPlayerCardInfo").size();
        int reports = received("/v2/app/codm/dataDictReport").size();
        host.open("GetPlayerCard", match("m1", 0));
        GameServer.Request request = received("/v2/app/10/getPlayerCardInfo").get(asked);
        assertEquals("st", new JSONObject(request.text()).getString("tmes_stoken"));
        assertEquals(PageHost.sha256("/v2/app/10/getPlayerCardInfo?openid=o1&jalderel_version=" + request.text() + "k"),
                request.query.get("sign"));
        assertEquals("Alpha\nTeam A\n领取\n关闭", host.texts());

        host.textView("领取").performClick();
        host.settle(0);
        assertEquals("Alpha\nTeam A\n已领取\n关闭", host.texts());
        JSONObject item = new JSONObject(received("/v2/app/codm/dataDictReport").get(reports).text())
                .getJSONArray("report").getJSONObject(0);
        assertEquals("JalderelGetPlayerCardClick_10", item.getString("key"));
        assertTrue(item.getString("value"), item.getString("value").startsWith("o1|u1|0|10|") && item.getString("value").endsWith("|m1"));

        host.textView("关闭").performClick();
        assertEquals(1, routerCloses);
        assertTrue(host.calls.contains("closePage {\"pageInstanceId\":\"card_1\",\"pageName\":\"GetPlayerCard\",\"closePageCallback\":\"\"}"));
    }

    @Test
    public void refusalsShowTheirMessagesAndASecondTapWithinASecondIsDropped() throws Exception {
        host.open("GetPlayerCard", match("m2", System.currentTimeMillis() + 3_600_000));
        int gets = received("/v2/app/10/getPlayerCard").size();
        host.textView("领取").performClick();
        host.textView("领取").performClick();
        host.settle(0);
        assertEquals(gets + 1, received("/v2/app/10/getPlayerCard").size());
        assertEquals(1, toasts("比赛开始后可领取对战战队选手卡"));

        // the match has begun: the server says so, and the page asks again
        PlayerCardRoutes.card("m2", "Alpha", "Team A", "", 0);
        host.send("serverNotify", new JSONObject().put("action", "MATCH_START"));
        host.settle(1001);
        host.textView("领取").performClick();
        host.settle(1001);
        assertEquals("已领取", host.texts().split("\n")[2]);
        host.textView("已领取").performClick();
        host.settle(0);
        assertEquals(1, toasts("已领取，请前往邮箱或背包处查收奖励~"));
    }

    @Test
    public void withoutSignInItAsksWithATokenAndCannotGetTheCard() throws Exception {
        host.nativeData.put("ticketsInfo", "");
        int asked = received("/app/10/getPlayerCardInfo").size();
        host.open("GetPlayerCard", match("m3", 0));
        GameServer.Request request = received("/app/10/getPlayerCardInfo").get(asked);
        assertEquals(PageHost.sha256("/app/10/getPlayerCardInfo?openid=o1&jalderel_version=" + request.text() + "k"),
                request.query.get("token"));
        assertEquals("Alpha\nTeam A\n领取\n关闭", host.texts());

        int reports = received("/app/tmes_api/dataDictReport").size();
        host.textView("领取").performClick();
        host.settle(0);
        assertEquals(1, toasts("未满足领取条件"));
        assertEquals(reports + 1, received("/app/tmes_api/dataDictReport").size());
    }

    @Test
    public void anUnknownMatchShowsTheDataError() throws Exception {
        host.open("GetPlayerCard", Map.of("matchId", "none", "pageInstanceId", "card_1"));
        assertEquals(1, toasts("数据错误"));
        assertEquals("领取\n关闭", host.texts());
    }
}
