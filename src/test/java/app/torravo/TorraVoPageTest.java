package app.torravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.kuikly.core.render.android.expand.module.KRSharedPreferencesModule;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.bridge2.NativeBridge2;
import gameserver.GameServer;
import gameserver.KuiklyRoutes;

/**
 * The card page "TorraVo", opened as the live room opens it: a tap on the entry (TorraVoEntry)
 * hands its link to the host, which shows the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TorraVoPageTest {
    private static final String NOTE = "观赛时长仅比赛直播期间统计，重播时段不计入";
    private static final String BACKGROUND = "https://cdn.example/bg20.png";
    private final TimeZone zone = TimeZone.getDefault();
    private final GameServer server = GameServer.get();
    private LivePlayerProcessActivity room;
    private PageRoom.Page entry;

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        NativeBridge2.lastSyncTime = 0;
        KuiklyRoutes.reset();
    }

    @After
    public void tearDown() {
        LiveRoom.close();
        TimeZone.setDefault(zone);
    }

    /** Enters the room (the player signed in or not) with the day's cards and match on the server. */
    private void enter(boolean signedIn) throws Exception {
        room = PageRoom.open(true, signedIn).get();
        KuiklyRoutes.dailyTask(Configs.tmeGameId, "c1", 60, BACKGROUND);
        KuiklyRoutes.dailyTask(Configs.tmeGameId, "c2", 300, BACKGROUND);
        KuiklyRoutes.dailyMatch(Configs.tmeGameId, "m1", "watch to collect");
    }

    /** The entry, 30 s watched today in the room, tapped: the card page opens (30 s watched). */
    private PageRoom.Page openFromEntry() throws Exception {
        enter(true);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        room.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).edit().putString("todayTotalTime0_" + Configs.openid,
                "{\"date\":\"" + today + "\",\"roomTime\":[{\"roomId\":\"" + LiveRoom.ROOM_ID + "\",\"jalderelTime1\":30}]}").commit();
        entry = PageRoom.show(room, "TorraVoEntry", new JSONObject().put("picVer", "3").put("source", "live"));
        return tapEntry();
    }

    private PageRoom.Page tapEntry() {
        int before = pages();
        // the entry's first text is its countdown
        text(entry.view(), 0).performClick();
        PageRoom.idle();
        assertTrue(pages() > before);
        return PageRoom.page(room, "TorraVo");
    }

    /** How many card pages the room has opened and not closed. */
    private int pages() {
        int count = 0;
        for (android.app.Fragment page : room.getFragmentManager().getFragments()) {
            count += page.getTag() != null && page.getTag().startsWith("TorraVo_") ? 1 : 0;
        }
        return count;
    }

    /** The n-th text (from 0) of the page. */
    private static TextView text(View v, int n) {
        List<TextView> found = new ArrayList<>();
        find(v, TextView.class, found);
        return found.get(n);
    }

    private static <T extends View> void find(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
    }

    private List<String> reports(int from) throws Exception {
        List<String> values = new ArrayList<>();
        List<GameServer.Request> sent = server.received("/v2/app/codm/dataDictReport");
        for (GameServer.Request report : sent.subList(from, sent.size())) {
            JSONObject item = new JSONObject(report.text()).getJSONArray("report").getJSONObject(0);
            values.add(item.getString("key") + " " + item.getString("value"));
        }
        return values;
    }

    @Test
    public void aTapOnTheEntryOpensTheDaysCardsWhichGetReadyAsTheTimeIsWatched() throws Exception {
        int reports = server.received("/v2/app/codm/dataDictReport").size();
        String status = "/v2/app/codm/getCodmCardDailyStatus";
        int asked = server.received(status).size();
        PageRoom.Page page = openFromEntry();

        // the entry asks first, then the page
        GameServer.Request request = server.received(status).get(asked + 1);
        assertEquals(Configs.tmesStoken, new JSONObject(request.text()).getString("tmes_stoken"));
        // each card: the minutes it needs and its state (0 not reached, 1 ready, 2 collected)
        assertEquals("1\n0\n5\n0\n" + NOTE, page.texts());
        assertNotNull(page.imageView(BACKGROUND + "?picVer=3"));
        List<String> sent = reports(reports);
        String prefix = "JalderelPlayerCardEvent_" + Configs.tmeGameId + " " + Configs.openid + "|uid1|0|" + Configs.tmeGameId + "|";
        assertTrue(sent.toString(), sent.get(sent.size() - 1).startsWith(prefix));
        assertTrue(sent.toString(), sent.get(sent.size() - 1).endsWith("|m1|1|c1_0;c2_0;|"));

        PageRoom.settle(29000);
        assertEquals("1\n0\n5\n0\n" + NOTE, page.texts());
        PageRoom.settle(1000);
        assertEquals("1\n1\n5\n0\n" + NOTE, page.texts());
    }

    @Test
    public void leavingTheRoomHoldsTheWatchedTime() throws Exception {
        PageRoom.Page page = openFromEntry();
        PageRoom.send(room, "serverNotify", new JSONObject().put("action", "EXIT_ROOM"));
        PageRoom.settle(40000);
        assertEquals("1\n0\n5\n0\n" + NOTE, page.texts());
        PageRoom.send(room, "serverNotify", new JSONObject().put("action", "ENTER_ROOM"));
        PageRoom.settle(1000);
        assertEquals("1\n0\n5\n0\n" + NOTE, page.texts());
        PageRoom.settle(29000);
        assertEquals("1\n1\n5\n0\n" + NOTE, page.texts());
    }

    @Test
    public void collectingAReadyCardAsksTheServerAndMarksItHereAndOnTheEntry() throws Exception {
        PageRoom.Page page = openFromEntry();
        PageRoom.settle(31000);
        String collect = "/v2/app/" + Configs.tmeGameId + "/collectCodmCard";
        int collects = server.received(collect).size();

        text(page.view(), 0).performClick();
        PageRoom.idle();

        JSONObject body = new JSONObject(server.received(collect).get(collects).text());
        assertEquals("c1", body.getString("task_id"));
        assertEquals("m1", body.getString("match_id"));
        assertEquals("1\n2\n5\n0\n" + NOTE, page.texts());
        assertTrue(PageRoom.events.toString(), PageRoom.events.contains("collect_card_status {\"taskId\":\"c1\"}"));
        assertTrue(PageRoom.events.toString(), PageRoom.events.stream().anyMatch(e -> e.startsWith("card_data_to_resident") && e.contains("\"c1\":2")));

        // a collected card and one not reached send nothing; the latter tells the minutes it needs
        text(page.view(), 0).performClick();
        text(page.view(), 2).performClick();
        PageRoom.idle();
        assertEquals(collects + 1, server.received(collect).size());
        assertEquals(1, PageRoom.toasts("5"));

        // opened again, the page has the card from the server
        PageRoom.Page again = tapEntry();
        assertEquals("1\n2\n5\n0\n" + NOTE, again.texts());
    }

    @Test
    public void aCardCollectedElsewhereFirstIsRefusedWithTheCodesText() throws Exception {
        PageRoom.Page first = openFromEntry();
        PageRoom.Page second = tapEntry();
        PageRoom.settle(31000);

        text(first.view(), 0).performClick();
        PageRoom.idle();
        text(second.view(), 0).performClick();
        PageRoom.idle();

        assertEquals(1, PageRoom.toasts("已领取，请前往邮箱或背包处查收奖励~"));
    }

    @Test
    public void withoutSignInTheDaysStatusIsRefusedWithTheCodesText() throws Exception {
        enter(false);
        PageRoom.Page page = PageRoom.show(room, "TorraVo", new JSONObject().put("watchTime", 30000));

        assertEquals(1, PageRoom.toasts("系统繁忙，请稍后再试～"));
        assertEquals(NOTE, page.texts());
    }

    @Test
    public void theRulesOpenThroughTheRouterAndTheCloseButtonClosesThePage() throws Exception {
        PageRoom.Page page = openFromEntry();
        int reports = server.received("/v2/app/codm/dataDictReport").size();

        page.imageView("TorraVo/tmes_rule.png").performClick();
        PageRoom.idle();
        JSONObject rules = new JSONObject().put("rule_text", "watch to collect").put("match_id", "m1")
                .put("background_cdn_url", BACKGROUND).put("isDialogType", 0).put("picVer", "3");
        assertEquals("TorraVoRule " + rules, PageRoom.routerOpens.get(0));
        assertTrue(reports(reports).get(0).endsWith("|m1|3||"));

        int closes = PageRoom.closes.size();
        page.imageView("TorraVo/tmes_close_c.png").performClick();
        PageRoom.idle();
        assertEquals(1, PageRoom.routerCloses);
        assertEquals("", page.texts());
        assertEquals("TorraVo", PageRoom.closes.get(closes).getString("pageName"));
        assertNotNull(PageRoom.page(room, "TorraVoEntry").view());
        // the entry learns the cards' state: none ready yet
        assertTrue(PageRoom.events.toString(), PageRoom.events.contains("entry_status {\"entry_status\":0}"));
    }
}
