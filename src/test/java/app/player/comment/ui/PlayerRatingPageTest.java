package app.player.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.torravo.entry.PageHost;
import gameserver.GameServer;
import gameserver.PlayerRatingRoutes;

@RunWith(RobolectricTestRunner.class)
public class PlayerRatingPageTest {
    private PageHost host;
    private String match;

    @Before
    public void setUp() throws Exception {
        host = PlayerRatingDetailPageTest.newHost();
        match = "m" + System.nanoTime();
    }

    @After
    public void tearDown() {
        host.delegator.onDetach();
    }

    /** The texts the viewer sees (hidden views left out), one a line. */
    private String shownTexts() {
        StringBuilder out = new StringBuilder();
        shown(host.container, out);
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
        return PlayerRatingDetailPageTest.all(host.container, ImageView.class, new ArrayList<>()).stream()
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
        host.settle(0);
    }

    private boolean toasted(String text) {
        return host.calls.stream().anyMatch(c -> c.startsWith("toast") && c.contains(text));
    }

    @Test
    public void showsTheCommentsAndOpensAndClosesTheRatingPanel() throws Exception {
        PlayerRatingRoutes.comment(match, "p1", "o2", "fan", "nice play");
        PlayerRatingRoutes.comment(match, "p1", "o1", "Viewer", "my own take");

        host.open("PlayerRatingPage", PlayerRatingDetailPageTest.pageData(match));

        JSONObject asked = new JSONObject(last("/v2/app/10/getMatchPlayerComment").text());
        assertEquals("p1", asked.getString("player_id"));
        assertEquals(1, asked.getInt("page"));
        assertEquals("我的评论\nmy own take\nViewer\n0\n全部评论\nnice play\nfan\n0", shownTexts());

        tap(((ViewGroup) host.container.getChildAt(0)).getChildAt(0));
        String panel = shownTexts();
        assertTrue(panel, panel.startsWith("Ace\n点击为选手评个分\n8.0\n3次评分\n5\n1\n4\n1\n3\n1\n2\n0\n1\n0\n选手评分详情\n我的评论"));

        tap(images("tmes_close_rating.png").get(0));
        assertTrue(shownTexts().startsWith("我的评论"));
    }

    private GameServer.Request last(String path) {
        List<GameServer.Request> got = host.server.received(path);
        return got.get(got.size() - 1);
    }

    @Test
    public void aTappedStarRatesThePlayerAndShowsTheNewSummary() throws Exception {
        PlayerRatingRoutes.rating(match, "p1", "o2", 10);
        PlayerRatingRoutes.rating(match, "p1", "o3", 8);
        PlayerRatingRoutes.rating(match, "p1", "o4", 6);
        host.open("PlayerRatingPage", PlayerRatingDetailPageTest.pageData(match));
        tap(((ViewGroup) host.container.getChildAt(0)).getChildAt(0));
        int before = host.server.received("/v2/app/10/addMatchPlayerRating").size();

        tap(stars().get(4));

        JSONObject sent = new JSONObject(host.server.received("/v2/app/10/addMatchPlayerRating").get(before).text());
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
    public void aMatchNotStartedTakesNoRating() throws Exception {
        Map<String, Object> data = PlayerRatingDetailPageTest.pageData(match);
        data.put("matchIsNotStartKey", true);
        host.open("PlayerRatingPage", data);
        tap(((ViewGroup) host.container.getChildAt(0)).getChildAt(0));
        int before = host.server.received("/v2/app/10/addMatchPlayerRating").size();

        tap(stars().get(2));

        assertTrue(toasted("评分将于赛程开始后开启"));
        assertEquals(before, host.server.received("/v2/app/10/addMatchPlayerRating").size());
        assertFalse(toasted("评分成功"));
    }
}
