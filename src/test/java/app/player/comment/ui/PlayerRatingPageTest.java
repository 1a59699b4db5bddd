package app.player.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.NativeBridge2;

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

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import gameserver.GameServer;
import gameserver.PlayerRatingRoutes;

/** The player rating page "PlayerRatingPage", opened in the live room by its link. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRatingPageTest {
    private final GameServer server = GameServer.get();
    private LivePlayerProcessActivity room;
    private PageRoom.Page page;
    private String match;

    @Before
    public void setUp() throws Exception {
        room = PlayerRatingDetailPageTest.enter();
        match = "m" + System.nanoTime();
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    /** The texts the viewer sees (hidden views left out), one a line. */
    private String shownTexts() {
        StringBuilder out = new StringBuilder();
        shown(page.view(), out);
        return out.toString().trim();
    }

    private static void shown(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The images whose source ends with the given name. */
    private List<ImageView> images(String name) {
        return PlayerRatingDetailPageTest.all(page.view(), ImageView.class, new ArrayList<>()).stream()
                .map(v -> (ImageView) v)
                .filter(v -> v.getContentDescription() != null && v.getContentDescription().toString().endsWith(name))
                .collect(Collectors.toList());
    }

    /** The five rating stars, from one star up. */
    private List<View> stars() {
        List<View> stars = images("tmes_star_light.png").stream().map(v -> (View) v.getParent()).collect(Collectors.toList());
        stars.addAll(images("tmes_star_dark.png").stream().map(v -> (View) v.getParent()).collect(Collectors.toList()));
        return stars;
    }

    private void tap(View v) {
        v.performClick();
        PageRoom.idle();
    }

    private boolean toasted(String text) {
        return PageRoom.toasts(text) > 0;
    }

    @Test
    public void showsTheCommentsAndOpensAndClosesTheRatingPanel() throws Exception {
        PlayerRatingRoutes.comment(match, "p1", "o2", "fan", "nice play");
        PlayerRatingRoutes.comment(match, "p1", Configs.openid, "Viewer", "my own take");

        page = PageRoom.show(room, "PlayerRatingPage", PlayerRatingDetailPageTest.pageData(match));

        JSONObject asked = new JSONObject(last(PlayerRatingDetailPageTest.v2("getMatchPlayerComment")).text());
        assertEquals("p1", asked.getString("player_id"));
        assertEquals(1, asked.getInt("page"));
        assertEquals("我的评论\nmy own take\nViewer\n0\n全部评论\nnice play\nfan\n0", shownTexts());

        tap(((ViewGroup) page.view().getChildAt(0)).getChildAt(0));
        String panel = shownTexts();
        assertTrue(panel, panel.startsWith("Ace\n点击为选手评个分\n8.0\n3次评分\n5\n1\n4\n1\n3\n1\n2\n0\n1\n0\n选手评分详情\n我的评论"));

        tap(images("tmes_close_rating.png").get(0));
        assertTrue(shownTexts().startsWith("我的评论"));
    }

    private GameServer.Request last(String path) {
        List<GameServer.Request> got = server.received(path);
        return got.get(got.size() - 1);
    }

    /** p1 has three ratings (10, 8, 6); the page opens and the first player is tapped. */
    private void opensThePlayerRatedThreeTimes() throws Exception {
        PlayerRatingRoutes.rating(match, "p1", "o2", 10);
        PlayerRatingRoutes.rating(match, "p1", "o3", 8);
        PlayerRatingRoutes.rating(match, "p1", "o4", 6);
        page = PageRoom.show(room, "PlayerRatingPage", PlayerRatingDetailPageTest.pageData(match));
        tap(((ViewGroup) page.view().getChildAt(0)).getChildAt(0));
    }

    @Test
    public void aTappedStarRatesThePlayerAndShowsTheNewSummary() throws Exception {
        opensThePlayerRatedThreeTimes();
        String rate = PlayerRatingDetailPageTest.v2("addMatchPlayerRating");
        int before = server.received(rate).size();

        tap(stars().get(4));

        JSONObject sent = new JSONObject(server.received(rate).get(before).text());
        assertEquals(10, sent.getInt("rating"));
        assertEquals("p1", sent.getString("player_id"));
        assertEquals(match, sent.getString("match_id"));
        assertTrue(toasted("评分成功"));
        String panel = shownTexts();
        assertTrue(panel, panel.startsWith("Ace\n点击为选手评个分\n8.5\n4次评分\n5\n2\n4\n1\n3\n1\n2\n0\n1\n0\n"));
        String report = last("/v2/app/codm/dataDictReport").text();
        assertTrue(report, report.contains("|" + match + "|p1|10||0|1"));
    }

    @Test
    public void aSecondRatingReplacesTheFirstInTheCount() throws Exception {
        opensThePlayerRatedThreeTimes();

        NativeBridge2.lastTimeMillis = 0;
        tap(stars().get(3));
        PageRoom.settle(1100);
        tap(stars().get(0));

        String panel = shownTexts();
        assertTrue(panel, panel.startsWith("Ace\n点击为选手评个分\n8.5\n4次评分\n5\n2\n4\n1\n3\n1\n2\n0\n1\n0\n"));
    }

    @Test
    public void aPlayerWithoutOpenIdKeepsEveryReportFieldInItsSlot() throws Exception {
        Configs.openid = "";
        page = PageRoom.show(room, "PlayerRatingPage", PlayerRatingDetailPageTest.pageData(match));
        tap(((ViewGroup) page.view().getChildAt(0)).getChildAt(0));
        NativeBridge2.lastTimeMillis = 0;
        tap(stars().get(4));

        JSONObject report = new JSONObject(last("/v2/app/codm/dataDictReport").text()).getJSONArray("report").getJSONObject(0);
        assertEquals(match, report.getString("value").split("\\|", -1)[8]);
    }

    @Test
    public void aMatchNotStartedTakesNoRating() throws Exception {
        JSONObject data = PlayerRatingDetailPageTest.pageData(match);
        data.put("matchIsNotStartKey", true);
        page = PageRoom.show(room, "PlayerRatingPage", data);
        tap(((ViewGroup) page.view().getChildAt(0)).getChildAt(0));
        String rate = PlayerRatingDetailPageTest.v2("addMatchPlayerRating");
        int before = server.received(rate).size();

        tap(stars().get(2));

        assertTrue(toasted("评分将于赛程开始后开启"));
        assertEquals(before, server.received(rate).size());
        assertFalse(toasted("评分成功"));
    }
}
