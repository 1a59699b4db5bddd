package app.player.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.kuikly.core.render.android.expand.component.KRFooterRefreshView;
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

import app.base.bridge.BaseInfo;
import app.base.bridge.GlobalNotifyManager;
import app.base.bridge.NetworkStatusMonitor;
import app.base.bridge.NetworkType;
import app.base.bridge.RoomInfo;
import app.base.bridge.TicketsInfo;
import gameserver.GameServer;
import gameserver.PlayerRatingRoutes;

/** The player's comment page "PlayerRatingDetailPage", opened in the live room by its link. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRatingDetailPageTest {
    private final GameServer server = GameServer.get();
    private LivePlayerProcessActivity room;
    private PageRoom.Page page;
    private String match;

    /** The page data the rating pages are opened with, for a player of a new match. */
    static JSONObject pageData(String match) throws Exception {
        JSONObject player = new JSONObject();
        player.put("teamId", "t1");
        player.put("playerId", "p1");
        player.put("avatar", "https://pic.example/p1.png");
        player.put("nickname", "Ace");
        // The average fits the three ratings below: (10 + 8 + 6) / 3 = 8.0 over a count of 3.
        player.put("avgRating", "8.0");
        player.put("ratingNum", 3);
        player.put("rating10", 1);
        player.put("rating8", 1);
        player.put("rating6", 1);
        JSONObject data = new JSONObject();
        data.put("playerModelKey", player);
        data.put("matchIdKey", match);
        data.put("sourceIdKey", "src");
        data.put("seasonIdKey", "s9");
        data.put("matchBattleTypeKey", 2);
        data.put("picVer", "3");
        return data;
    }

    /** The live room, with 011's process-wide holders started empty. */
    static LivePlayerProcessActivity enter() throws Exception {
        BaseInfo.companion.getInstance().cachedInfo = null;
        BaseInfo.companion.getInstance().fallbackInfo = null;
        TicketsInfo.Companion.getInstance().json = null;
        RoomInfo.Companion.getInstance().json = null;
        NetworkStatusMonitor.companion.getInstance().networkType = NetworkType.UNKNOWN;
        GlobalNotifyManager.companion.getInstance().refCount = 0;
        return PageRoom.open(true, true).get();
    }

    @Before
    public void setUp() throws Exception {
        room = enter();
        // The server keeps comments per match across tests, so a fresh match id gives each test a
        // list of its own.
        match = "m" + System.nanoTime();
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    static String v2(String api) {
        return "/v2/app/" + Configs.tmeGameId + "/" + api;
    }

    /**
     * Walks the tree depth first, with v itself included, and gathers every view of the type in
     * that order.
     */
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
        List<View> found = all(page.view(), type, new ArrayList<>());
        // Exactly one match is required, so a second input or footer fails the test here.
        assertEquals(1, found.size());
        return type.cast(found.get(0));
    }

    private void pressEnter() {
        room.getTmeskBizManager().handleKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        PageRoom.idle();
    }

    @Test
    public void showsOwnAndAllCommentsAndPagesThroughThem() throws Exception {
        // With eleven others' comments besides the viewer's own, they cannot all fit on the first
        // page.
        for (int i = 1; i <= 11; i++) {
            PlayerRatingRoutes.comment(match, "p1", "o" + (i + 1), "fan" + i, "comment " + i);
        }
        PlayerRatingRoutes.comment(match, "p1", Configs.openid, "Viewer", "my own take");
        int before = server.received(v2("getMatchPlayerComment")).size();

        page = PageRoom.show(room, "PlayerRatingDetailPage", pageData(match));

        GameServer.Request first = server.received(v2("getMatchPlayerComment")).get(before);
        JSONObject body = new JSONObject(first.text());
        assertEquals("p1", body.getString("player_id"));
        assertEquals(match, body.getString("match_id"));
        assertEquals(1, body.getInt("page"));
        String texts = page.texts();
        // The viewer's own comment heads the page, above the others.
        assertTrue(texts, texts.startsWith("Ace\n我的评论\nmy own take"));
        assertTrue(texts, texts.contains("全部评论\ncomment 11"));
        assertTrue(texts, texts.contains("comment 3"));
        // The first page holds the newest others, from comment 11 down to comment 3; comments 2
        // and 1 come only with page 2.
        assertFalse(texts, texts.contains("comment 2\n"));
        // The header's animated picture shows as an image does.
        assertTrue(all(page.view(), ImageView.class, new ArrayList<>()).stream().anyMatch(v -> ((ImageView) v).getDrawable() != null
                && String.valueOf(v.getContentDescription()).endsWith("6c392ad57d1ff09d13883016ba84f401.png")));

        KRFooterRefreshView footer = only(KRFooterRefreshView.class);
        footer.refresh();
        PageRoom.idle();
        assertEquals(2, new JSONObject(server.received(v2("getMatchPlayerComment")).get(before + 1).text()).getInt("page"));
        // The newline keeps "comment 1" from matching within "comment 10" or "comment 11".
        assertTrue(page.texts().contains("comment 1\n"));
        assertEquals("SUCCESS", footer.getState());

        footer.refresh();
        PageRoom.idle();
        // Page 3 returns nothing, so the footer reports that no more data is left.
        assertEquals(3, new JSONObject(server.received(v2("getMatchPlayerComment")).get(before + 2).text()).getInt("page"));
        assertEquals("NONE_MORE_DATA", footer.getState());
        footer.refresh();
        PageRoom.idle();
        // Once no more data is left, another refresh sends no request.
        assertEquals(before + 3, server.received(v2("getMatchPlayerComment")).size());
    }

    @Test
    public void submitsATypedCommentAndRefusesAnEmptyOne() throws Exception {
        PlayerRatingRoutes.comment(match, "p1", "o2", "fan", "nice play");
        page = PageRoom.show(room, "PlayerRatingDetailPage", pageData(match));
        int before = server.received(v2("addMatchPlayerComment")).size();

        // Enter with an empty input only shows a toast; no comment is sent.
        pressEnter();
        assertEquals(1, PageRoom.toasts("请输入评论内容"));
        assertEquals(before, server.received(v2("addMatchPlayerComment")).size());

        // the keyboard's send key
        EditText input = only(EditText.class);
        input.setText("what a clutch");
        // The keyboard's send action submits, just as Enter does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        PageRoom.idle();

        JSONObject sent = new JSONObject(server.received(v2("addMatchPlayerComment")).get(before).text());
        assertEquals("what a clutch", sent.getString("content"));
        assertEquals("Ace", sent.getString("nickname"));
        assertEquals(Configs.tmesStoken, sent.getString("tmes_stoken"));
        assertTrue(page.texts(), page.texts().contains("我的评论\nwhat a clutch"));
        // After a comment is sent successfully, the input is cleared.
        assertEquals("", input.getText().toString());
        assertEquals(1, PageRoom.toasts("评论成功"));
    }

    @Test
    public void aLikeCountsOnceAndTheBackKeyClosesThePage() throws Exception {
        PlayerRatingRoutes.comment(match, "p1", "o2", "fan", "nice play");
        page = PageRoom.show(room, "PlayerRatingDetailPage", pageData(match));
        int before = server.received(v2("doLikeMatchPlayerComment")).size();
        // The like count is a text "0" beside the comment, inside its item two levels up.
        ViewGroup item = (ViewGroup) page.textView("nice play").getParent().getParent();
        TextView likes = (TextView) all(item, TextView.class, new ArrayList<>()).stream()
                .filter(t -> ((TextView) t).getText().toString().equals("0")).findFirst().get();

        likes.performClick();
        PageRoom.idle();
        assertEquals("1", likes.getText().toString());
        // A second tap on the same comment neither changes the count nor sends another request.
        likes.performClick();
        PageRoom.idle();
        assertEquals("1", likes.getText().toString());
        assertEquals(before + 1, server.received(v2("doLikeMatchPlayerComment")).size());

        // The back key's up alone closes this page through the router.
        room.getTmeskBizManager().handleKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        PageRoom.idle();
        assertEquals(1, PageRoom.routerCloses);
        JSONObject close = PageRoom.closes.get(0);
        assertEquals(page.id, close.getString("pageInstanceId"));
        assertEquals("PlayerRatingDetailPage", close.getString("pageName"));
        assertEquals("", page.texts());
    }
}
