package app.player.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager;
import com.tencent.kuikly.core.render.android.expand.component.KRFooterRefreshView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.bridge.BaseInfo;
import app.base.bridge.GlobalNotifyManager;
import app.base.bridge.NetworkStatusMonitor;
import app.base.bridge.NetworkType;
import app.base.bridge.RoomInfo;
import app.base.bridge.TicketsInfo;
import app.torravo.entry.PageHost;
import gameserver.GameServer;
import gameserver.PlayerRatingRoutes;

@RunWith(RobolectricTestRunner.class)
public class PlayerRatingDetailPageTest {
    private PageHost host;
    private String match;

    /** The page data the rating pages are opened with, for a player of a new match. */
    static Map<String, Object> pageData(String match) {
        Map<String, Object> player = new HashMap<>();
        player.put("teamId", "t1");
        player.put("playerId", "p1");
        player.put("avatar", "https://pic.example/p1.png");
        player.put("nickname", "Ace");
        player.put("avgRating", "8.0");
        player.put("ratingNum", 3);
        player.put("rating10", 1);
        player.put("rating8", 1);
        player.put("rating6", 1);
        Map<String, Object> data = new HashMap<>();
        data.put("playerModelKey", player);
        data.put("matchIdKey", match);
        data.put("sourceIdKey", "src");
        data.put("seasonIdKey", "s9");
        data.put("matchBattleTypeKey", 2);
        data.put("picVer", "3");
        data.put("pageInstanceId", "rating_1");
        return data;
    }

    /** A new host, with 011's process-wide holders started empty. */
    static PageHost newHost() throws Exception {
        PageHost host = new PageHost();
        BaseInfo.companion.getInstance().cachedInfo = null;
        BaseInfo.companion.getInstance().fallbackInfo = null;
        TicketsInfo.Companion.getInstance().json = null;
        RoomInfo.Companion.getInstance().json = null;
        NetworkStatusMonitor.companion.getInstance().networkType = NetworkType.UNKNOWN;
        GlobalNotifyManager.companion.getInstance().refCount = 0;
        JSONObject baseInfo = new JSONObject(host.nativeData.getString("baseInfo"))
                .put("encodeNickName", Base64.encodeToString("Viewer".getBytes("UTF-8"), Base64.NO_WRAP));
        host.nativeData.put("baseInfo", baseInfo.toString());
        host.nativeData.put("networkStatus", "1");
        return host;
    }

    @Before
    public void setUp() throws Exception {
        host = newHost();
        match = "m" + System.nanoTime();
    }

    @After
    public void tearDown() {
        host.delegator.onDetach();
        KuiklyRenderAdapterManager.INSTANCE.setKrRouterAdapter(null);
    }

    static List<View> all(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private <T extends View> T only(Class<T> type) {
        List<View> found = all(host.container, type, new ArrayList<>());
        assertEquals(1, found.size());
        return type.cast(found.get(0));
    }

    private void pressEnter() throws Exception {
        host.send("handleKeyCodeEvent", new JSONObject().put("pageInstanceId", "rating_1").put("action", 1).put("keyCode", 66));
    }

    @Test
    public void showsOwnAndAllCommentsAndPagesThroughThem() throws Exception {
        for (int i = 1; i <= 11; i++) {
            PlayerRatingRoutes.comment(match, "p1", "o" + (i + 1), "fan" + i, "comment " + i);
        }
        PlayerRatingRoutes.comment(match, "p1", "o1", "Viewer", "my own take");
        int before = host.server.received("/v2/app/10/getMatchPlayerComment").size();

        host.open("PlayerRatingDetailPage", pageData(match));

        GameServer.Request first = host.server.received("/v2/app/10/getMatchPlayerComment").get(before);
        JSONObject body = new JSONObject(first.text());
        assertEquals("p1", body.getString("player_id"));
        assertEquals(match, body.getString("match_id"));
        assertEquals(1, body.getInt("page"));
        String texts = host.texts();
        assertTrue(texts, texts.startsWith("Ace\n我的评论\nmy own take"));
        assertTrue(texts, texts.contains("全部评论\ncomment 11"));
        assertTrue(texts, texts.contains("comment 3"));
        assertFalse(texts, texts.contains("comment 2\n"));

        KRFooterRefreshView footer = only(KRFooterRefreshView.class);
        footer.refresh();
        host.settle(0);
        assertEquals(2, new JSONObject(host.server.received("/v2/app/10/getMatchPlayerComment").get(before + 1).text()).getInt("page"));
        assertTrue(host.texts().contains("comment 1\n"));
        assertEquals("SUCCESS", footer.getState());

        footer.refresh();
        host.settle(0);
        assertEquals(3, new JSONObject(host.server.received("/v2/app/10/getMatchPlayerComment").get(before + 2).text()).getInt("page"));
        assertEquals("NONE_MORE_DATA", footer.getState());
        footer.refresh();
        assertEquals(before + 3, host.server.received("/v2/app/10/getMatchPlayerComment").size());
    }

    @Test
    public void submitsATypedCommentAndRefusesAnEmptyOne() throws Exception {
        PlayerRatingRoutes.comment(match, "p1", "o2", "fan", "nice play");
        host.open("PlayerRatingDetailPage", pageData(match));
        int before = host.server.received("/v2/app/10/addMatchPlayerComment").size();

        pressEnter();
        assertTrue(host.calls.stream().anyMatch(c -> c.startsWith("toast") && c.contains("请输入评论内容")));
        assertEquals(before, host.server.received("/v2/app/10/addMatchPlayerComment").size());

        EditText input = only(EditText.class);
        input.setText("what a clutch");
        pressEnter();

        JSONObject sent = new JSONObject(host.server.received("/v2/app/10/addMatchPlayerComment").get(before).text());
        assertEquals("what a clutch", sent.getString("content"));
        assertEquals("Viewer", sent.getString("nickname"));
        assertEquals("st", sent.getString("tmes_stoken"));
        assertTrue(host.texts(), host.texts().contains("我的评论\nwhat a clutch"));
        assertEquals("", input.getText().toString());
        assertTrue(host.calls.stream().anyMatch(c -> c.startsWith("toast") && c.contains("评论成功")));
    }

    @Test
    public void aLikeCountsOnceAndTheBackKeyClosesThePage() throws Exception {
        PlayerRatingRoutes.comment(match, "p1", "o2", "fan", "nice play");
        List<String> routerCloses = new ArrayList<>();
        KuiklyRenderAdapterManager.INSTANCE.setKrRouterAdapter(new com.tencent.kuikly.core.render.android.adapter.IKRRouterAdapter() {
            @Override
            public void openPage(android.content.Context context, String pageName, org.json.JSONObject pageData, String assetsPath) {
            }

            @Override
            public void closePage(android.content.Context context) {
                routerCloses.add("closed");
            }
        });
        host.open("PlayerRatingDetailPage", pageData(match));
        int before = host.server.received("/v2/app/10/doLikeMatchPlayerComment").size();
        ViewGroup item = (ViewGroup) host.textView("nice play").getParent().getParent();
        TextView likes = (TextView) all(item, TextView.class, new ArrayList<>()).stream()
                .filter(t -> ((TextView) t).getText().toString().equals("0")).findFirst().get();

        likes.performClick();
        host.settle(0);
        assertEquals("1", likes.getText().toString());
        likes.performClick();
        host.settle(0);
        assertEquals("1", likes.getText().toString());
        assertEquals(before + 1, host.server.received("/v2/app/10/doLikeMatchPlayerComment").size());

        host.send("handleKeyCodeEvent", new JSONObject().put("pageInstanceId", "rating_1").put("action", 1).put("keyCode", 4));
        assertEquals(1, routerCloses.size());
        assertTrue(host.calls.stream().anyMatch(c -> c.startsWith("closePage") && c.contains("\"pageInstanceId\":\"rating_1\"")
                && c.contains("\"pageName\":\"PlayerRatingDetailPage\"")));
    }
}
