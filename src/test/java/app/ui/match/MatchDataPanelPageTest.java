package app.ui.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.kuikly.core.render.android.expand.module.KRSharedPreferencesModule;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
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

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;
import gameserver.MatchDataRoutes;

/** The match-data panel "MatchDataPanelPage", opened in the live room by its link. */
@RunWith(RobolectricTestRunner.class)
public class MatchDataPanelPageTest {
    private final GameServer server = GameServer.get();
    private LivePlayerProcessActivity room;
    private PageRoom.Page page;
    private int seen;

    private static JSONObject pick(String map, String mapId, String club, int mode, String battle) throws Exception {
        return new JSONObject().put("map_name", map).put("map_id", mapId).put("club_id", club).put("game_mode", mode).put("battle_id", battle);
    }

    private static JSONObject round(int n, String winner, int reason, int aSide) throws Exception {
        return new JSONObject().put("round", n).put("win_team", winner).put("win_reason", reason).put("a_side", aSide);
    }

    private static JSONObject point(long time, int score) throws Exception {
        return new JSONObject().put("time", time).put("score", score);
    }

    private static JSONObject player(String name, int k, int d, int a, double kd, double rating) throws Exception {
        return new JSONObject().put("player_name", name).put("k", k).put("d", d).put("a", a).put("kd", kd).put("rating", rating);
    }

    @Before
    public void setUp() throws Exception {
        room = PageRoom.open(true, true).get();
        MatchDataRoutes.match("s1", new JSONObject()
                .put("team_a_id", "ta").put("team_b_id", "tb").put("team_a", "Alpha").put("team_b", "Bravo")
                .put("team_a_logo", "https://cdn.example/a.png").put("team_b_logo", "https://cdn.example/b.png")
                .put("season_id", "x1").put("total_round", 4)
                .put("ban_list", new JSONObject()
                        .put("ta", new JSONArray().put(new JSONObject().put("map_name", "Firing Range").put("map_id", "m1").put("game_mode", 4097)))
                        .put("tb", new JSONArray().put(new JSONObject().put("map_name", "Summit").put("map_id", "m2").put("game_mode", 4113))))
                .put("pick_list", new JSONArray()
                        .put(pick("Hackney", "m4", "tb", 4113, "b1"))
                        .put(pick("Raid", "m5", "ta", 4122, "b2"))
                        .put(pick("Standoff", "m3", "ta", 4097, "b3"))));
        MatchDataRoutes.battle("b1", new JSONObject()
                .put("game_time", 420000)
                .put("points", new JSONObject()
                        .put("ta", new JSONArray().put(point(60000, 40)).put(point(300000, 150)))
                        .put("tb", new JSONArray().put(point(90000, 30)).put(point(400000, 120))))
                .put("settlement", new JSONObject()
                        .put("ta", new JSONArray().put(player("bob", 20, 15, 6, 1.33, 1.1).put("capture_time", 95)))
                        .put("tb", new JSONArray())));
        MatchDataRoutes.battle("b2", new JSONObject()
                .put("rounds", new JSONArray().put(round(1, "tb", 2, 1).put("events", new JSONArray()))));
        MatchDataRoutes.battle("b3", new JSONObject()
                .put("team_statistics", new JSONObject()
                        .put("ta", new JSONObject().put("pick_times", 3).put("ban_times", 1).put("map_win_times", 2).put("map_total_times", 3).put("points_diff", 1.5))
                        .put("tb", new JSONObject().put("pick_times", 1).put("ban_times", 4).put("map_win_times", 1).put("map_total_times", 2).put("points_diff", -1.5)))
                .put("rounds", new JSONArray()
                        .put(round(1, "ta", 1, 1))
                        .put(round(2, "tb", 3, 1)
                                .put("events", new JSONArray().put(new JSONObject().put("event_time", 1000).put("event_type", 1)
                                        .put("actor_name", "ace").put("actor_team", "tb").put("target_name", "bob").put("target_team", "ta")
                                        .put("weapon_name", "AK").put("weapon_icon", "https://cdn.example/ak.png")))))
                .put("settlement", new JSONObject()
                        .put("ta", new JSONArray().put(player("bob", 10, 5, 3, 2.0, 1.25)))
                        .put("tb", new JSONArray().put(player("ace", 7, 9, 1, 0.78, 0.9)))));
        room.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).edit().putString("configKeys", new JSONObject()
                .put("match_data_instruction", new JSONObject().put("blast", "Blast<br/>rules").put("hotspot", "Hotspot rules").put("control", "Control rules").toString())
                .put("match_data_side_switch_round", "6")
                .put("h5_match_data_schema", "tmes_codm://web?page=matchdata")
                .put("feed_back_schema", "tmes_codm://feedback").toString()).commit();
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    /** The pages' requests to the server since the last call. */
    private List<GameServer.Request> requests() {
        List<GameServer.Request> all = server.received("/");
        List<GameServer.Request> fresh = new ArrayList<>();
        for (GameServer.Request r : all.subList(seen, all.size())) {
            if (r.path.startsWith("/v2/app/") || r.path.startsWith("/app/")) {
                fresh.add(r);
            }
        }
        seen = all.size();
        return fresh;
    }

    /** The text views showing the text, in the order they are on screen. */
    private List<android.widget.TextView> textViews(String text) {
        List<android.widget.TextView> found = new java.util.ArrayList<>();
        collect(page.view(), text, found);
        return found;
    }

    private static void collect(android.view.View v, String text, List<android.widget.TextView> found) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            found.add((android.widget.TextView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the view, or the nearest view around it that takes taps. */
    private void tap(android.view.View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
        PageRoom.idle();
    }

    private JSONObject body(GameServer.Request request) throws Exception {
        return new JSONObject(request.text());
    }

    /** The bodies of the battle requests since the last call, without the ticket. */
    private String battleRequests() throws Exception {
        return battleRequests(requests());
    }

    private String battleRequests(List<GameServer.Request> sent) throws Exception {
        StringBuilder out = new StringBuilder();
        for (GameServer.Request r : sent) {
            if (r.path.endsWith("/getRealTimeDataOneBattle")) {
                JSONObject body = body(r);
                body.remove("tmes_stoken");
                out.append(body).append('\n');
            }
        }
        return out.toString();
    }

    /** The report values the page posted since the last call, without the common fields. */
    private String reports() throws Exception {
        StringBuilder out = new StringBuilder();
        for (GameServer.Request r : requests()) {
            if (r.path.equals("/v2/app/codm/dataDictReport")) {
                JSONObject item = body(r).getJSONArray("report").getJSONObject(0);
                assertEquals("JalderelMatchDataPanel_" + Configs.tmeGameId, item.getString("key"));
                String[] value = item.getString("value").split("\\|", -1);
                out.append(String.join("|", java.util.Arrays.copyOfRange(value, 7, value.length))).append('\n');
            }
        }
        return out.toString();
    }

    private void open() throws Exception {
        seen = server.received("/").size();
        page = PageRoom.show(room, "MatchDataPanelPage", new JSONObject());
    }

    @Test
    public void opensOnTheLatestBattleWithItsTeamData() throws Exception {
        open();

        List<GameServer.Request> sent = requests();
        GameServer.Request info = sent.get(0);
        assertEquals("/v2/app/" + Configs.tmeGameId + "/getRealTimeDataMatchInfo", info.path);
        assertEquals("{\"tmes_stoken\":\"" + Configs.tmesStoken + "\"}", info.text());
        assertEquals(SHA256Util.getSHA256(PageRoom.signed(info, true) + info.text() + Configs.httpkey), info.query.get("sign"));
        assertEquals("{\"type\":1,\"battle_id\":\"b3\",\"schedule_id\":\"s1\"}\n", battleRequests(sent));
        String texts = page.texts();
        assertTrue(texts, texts.contains("Alpha\nFiring Range\nBravo\nSummit\nHackney\nRaid\nStandoff"));
        assertTrue(texts, texts.contains("Alpha\n1\n1\nBravo\nBlast\r\nrules\n"));
        assertTrue(texts, texts.contains("地图被选次数\n3\n1\n"));
        assertTrue(texts, texts.contains("地图胜率\n66.7%\n(2/3)\n50%\n(1/2)\n地图守方胜率\n-\n(-/-)"));
        assertTrue(texts, texts.endsWith("爆破场均分差\n1.5\n-1.5"));
    }

    @Test
    public void scoreTabPollsEveryFiveSeconds() throws Exception {
        open();
        tap(page.imageView("tmes_score_data_btn.png"));
        assertTrue(page.texts().contains("Alpha\n1\n1\nBravo\n1\n2\n3\n4\n5\n6\n|\n7\n8\n9\nace AK bob"));
        requests();

        MatchDataRoutes.battle("b3", new JSONObject().put("rounds", new JSONArray()
                .put(round(1, "ta", 1, 1)).put(round(2, "tb", 3, 1)).put(round(3, "ta", 2, 2))));
        PageRoom.settle(4900);
        assertEquals("", battleRequests());
        PageRoom.settle(100);
        assertEquals("{\"type\":4,\"battle_id\":\"b3\",\"schedule_id\":\"s1\"}\n"
                + "{\"round\":2,\"type\":5,\"battle_id\":\"b3\",\"schedule_id\":\"s1\"}\n", battleRequests());
        assertTrue(page.texts(), page.texts().contains("Alpha\n2\n1\nBravo\n1\n2\n3\n"));

        PageRoom.settle(5000);
        assertEquals("{\"type\":4,\"battle_id\":\"b3\",\"schedule_id\":\"s1\"}\n"
                + "{\"round\":2,\"type\":5,\"battle_id\":\"b3\",\"schedule_id\":\"s1\"}\n", battleRequests());
    }

    @Test
    public void aBattleTheServerDoesNotHaveClearsThePanelWithAToast() throws Exception {
        MatchDataRoutes.match("s1", new JSONObject().put("team_a_id", "ta").put("team_b_id", "tb").put("team_a", "Alpha").put("team_b", "Bravo")
                .put("team_a_logo", "").put("team_b_logo", "").put("season_id", "x1").put("total_round", 1)
                .put("pick_list", new JSONArray().put(pick("Crash", "m9", "tb", 4097, "b9"))));
        open();

        assertEquals(1, PageRoom.toasts("对局数据不存在"));
        assertTrue(page.texts(), page.texts().endsWith("Crash\n\n0\n0\n\n数据暂未产生"));
    }

    @Test
    public void blastTabsShowRoundsEventsAndSettlement() throws Exception {
        open();
        requests();

        tap(page.imageView("tmes_score_data_btn.png"));
        assertEquals("{\"type\":4,\"battle_id\":\"b3\",\"schedule_id\":\"s1\"}\n"
                + "{\"round\":2,\"type\":5,\"battle_id\":\"b3\",\"schedule_id\":\"s1\"}\n", battleRequests());
        assertTrue(page.texts(), page.texts().endsWith("Bravo\n1\n2\n3\n4\n5\n6\n|\n7\n8\n9\nace AK bob"));

        tap(textViews("1").get(2));
        assertEquals("{\"round\":1,\"type\":5,\"battle_id\":\"b3\",\"schedule_id\":\"s1\"}\n", battleRequests());
        assertTrue(page.texts(), page.texts().endsWith("7\n8\n9"));

        tap(page.imageView("tmes_settlement_btn.png"));
        assertEquals("{\"type\":3,\"battle_id\":\"b3\",\"schedule_id\":\"s1\"}\n", battleRequests());
        assertTrue(page.texts(), page.texts().endsWith("选手\nK/D/A\nK/D\nbob\n10/5/3\n2.0\n1.25\n选手\nK/D/A\nK/D\nace\n7/9/1\n0.78\n0.9"));

        tap(page.imageView("tmes_team_data_btn.png"));
        assertTrue(page.texts(), page.texts().endsWith("爆破场均分差\n1.5\n-1.5"));
    }

    @Test
    public void hotspotAndControlBattlesShowTheirOwnViews() throws Exception {
        open();
        requests();

        tap(page.textView("Hackney"));
        assertEquals("{\"type\":2,\"battle_id\":\"b1\",\"schedule_id\":\"s1\"}\n", battleRequests());
        assertTrue(page.texts(), page.texts().endsWith("Alpha\n150\n120\nBravo\n0.0\n20.0\n75.0\n0.0\n15.0\n60.0\n"
                + "00:00\n01:00\n02:00\n03:00\n04:00\n05:00\n06:00\n07:00"));

        tap(page.imageView("tmes_settlement_btn.png"));
        assertEquals("{\"type\":3,\"battle_id\":\"b1\",\"schedule_id\":\"s1\"}\n", battleRequests());
        assertTrue(page.texts(), page.texts().contains("K/D\nbob\n20/15/6\n95\n1.33\n1.1\n选手"));
        assertTrue(page.texts(), page.texts().endsWith("-\n结算数据暂未产生"));

        tap(page.textView("Raid"));
        assertEquals("{\"type\":4,\"battle_id\":\"b2\",\"schedule_id\":\"s1\"}\n", battleRequests());
        assertTrue(page.texts(), page.texts().endsWith("Alpha\n0\n1\nBravo\nAlpha\nBravo\n1\n2\n3\n4\n更多数据功能开发中\n欢迎在“反馈”留下您的建议  去反馈>"));

        tap(page.imageView("tmes_team_data_btn.png"));
        assertTrue(page.texts(), page.texts().contains("Control rules\n"));
        assertTrue(page.texts(), page.texts().endsWith("控制每回合命数差\n-\n-"));
    }

    @Test
    public void linksGoToTheHostAndActionsAreReported() throws Exception {
        open();
        assertEquals("s1|1||0|2|\n", reports());

        tap(page.imageView("tmes_h5_entry.png"));
        assertTrue(PageRoom.links.contains("tmes_codm://web?page=matchdata"));

        assertFalse(shown(page.textView("Blast\r\nrules")));
        tap(page.imageView("tmes_rule.png"));
        assertTrue(shown(page.textView("Blast\r\nrules")));
        tap(page.imageView("tmes_rule.png"));
        assertFalse(shown(page.textView("Blast\r\nrules")));

        tap(page.textView("Raid"));
        assertEquals("s1|3|m5|3|2|\ns1|2|m5|3|2|1\n", reports());
        tap(page.textView("欢迎在“反馈”留下您的建议  去反馈>"));
        assertTrue(PageRoom.links.contains("tmes_codm://feedback"));
    }

    @Test
    public void aPlayerWithoutOpenIdKeepsEveryReportFieldInItsSlot() throws Exception {
        Configs.openid = "";
        app.jalderel.base.BaseInfo.companion.getInstance().cachedBaseInfo = null;
        open();
        assertEquals("s1|1||0|2|\n", reports());
    }

    @Test
    public void theCloseButtonClosesThePageThroughTheHost() throws Exception {
        open();

        tap(page.imageView("tmes_close.png"));

        assertEquals("[{\"pageInstanceId\":\"" + page.id + "\",\"pageName\":\"MatchDataPanelPage\",\"closePageCallback\":\"\"}]",
                PageRoom.closes.toString());
        assertEquals("", page.texts());
    }

    /** Whether the view and every view around it are visible. */
    private static boolean shown(android.view.View v) {
        for (; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
            if (v.getVisibility() != android.view.View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
