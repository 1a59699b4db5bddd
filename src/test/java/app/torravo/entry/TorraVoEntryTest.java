package app.torravo.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.tencent.kuikly.core.render.android.expand.module.KRSharedPreferencesModule;
import com.tencent.kuikly.core.render.android.expand.module.KuiklyEventsKt;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tga.liveplugin.live.Platform2JalderelAction;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.https.configs.SHA256Util;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.Subscriber;
import com.tencent.tmes.tkuikly.PageRoom;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import gameserver.GameServer;
import gameserver.KuiklyRoutes;
import gameserver.TmesRoutes;

/** The watch-card entry, opened in the live room by its link; it answers through the page host. */
@RunWith(RobolectricTestRunner.class)
public class TorraVoEntryTest {
    private static final JSONObject PAGE_DATA = json("{\"picVer\":\"3\",\"source\":\"live\"}");
    private final TimeZone zone = TimeZone.getDefault();
    private final GameServer server = GameServer.get();
    private LivePlayerProcessActivity room;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        KuiklyRoutes.reset();
    }

    /** Enters the room, 30 s watched today in it. */
    private void enter(boolean signedIn) throws Exception {
        room = PageRoom.open(true, signedIn).get();
        KuiklyRoutes.dailyTask(Configs.tmeGameId, "t1", 60, "https://cdn.example/bg.png");
        KuiklyRoutes.dailyTask(Configs.tmeGameId, "t2", 300, "https://cdn.example/bg.png");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        room.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).edit().putString("todayTotalTime0_player1",
                "{\"date\":\"" + today + "\",\"roomTime\":[{\"roomId\":\"" + LiveRoom.ROOM_ID + "\",\"jalderelTime1\":30}]}").commit();
    }

    @After
    public void tearDown() {
        LiveRoom.close();
        TimeZone.setDefault(zone);
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    private void open() throws Exception {
        assertEquals(0, PageRoom.link(room, "TorraVoEntry", PAGE_DATA));
        PageRoom.await(() -> countdown().matches("\\d\\d:\\d\\d"));
    }

    private String countdown() {
        return PageRoom.texts(room).split("\n")[0];
    }

    private static void settle(long millis) {
        PageRoom.settle(millis);
    }

    /** An event as another page posts it. */
    private void send(String event, JSONObject params) {
        KuiklyEventsKt.sendKuiklyEvent(room, event, params);
        settle(0);
    }

    @Test
    public void opensWithSignedDailyStatusCountsDownAndReachesCards() throws Exception {
        enter(true);
        String path = "/v2/app/" + Configs.tmeGameId + "/getCodmCardDailyStatus";
        int before = server.received(path).size();
        open();
        GameServer.Request request = server.received(path).get(before);
        assertEquals(Configs.tmesStoken, new JSONObject(request.text()).getString("tmes_stoken"));
        assertTrue(TmesRoutes.validToken(Configs.tmesStoken));
        assertEquals(SHA256Util.getSHA256(PageRoom.signed(request, true) + request.text() + Configs.httpkey), request.query.get("sign"));
        assertEquals("00:30\nt1:0 t2:0", PageRoom.texts(room));

        settle(1000);
        assertEquals("00:29\nt1:0 t2:0", PageRoom.texts(room));

        settle(31000);
        assertEquals("00:00\nt1:1 t2:0", PageRoom.texts(room));
        assertTrue(PageRoom.events.contains("card_data_to_resident {\"cardData\":{\"t1\":1,\"t2\":0}}"));

        // status 0 restarts the countdown, now to the next card
        send("entry_status", new JSONObject().put("entry_status", 0));
        assertEquals("03:58", countdown());
    }

    @Test
    public void leavingTheRoomHoldsTheClocksAndCollectedCardsArePushed() throws Exception {
        enter(true);
        open();
        settle(1000);
        Platform2JalderelAction.sendAction(Platform2JalderelAction.ACTION_EXIT_ROOM);
        settle(5000);
        assertEquals("00:29", countdown());
        Platform2JalderelAction.sendAction(Platform2JalderelAction.ACTION_ENTER_ROOM);
        settle(1000);
        assertEquals("00:28", countdown());

        send("collect_card_status", new JSONObject().put("taskId", "t1"));
        assertTrue(PageRoom.events.contains("card_data_to_resident {\"cardData\":{\"t1\":2,\"t2\":0}}"));
        send("collect_card_status", new JSONObject());
        assertEquals(1, PageRoom.events.stream().filter(e -> e.contains("\"t1\":2")).count());
    }

    @Test
    public void aTapReportsTheClickAndOpensTheFullPage() throws Exception {
        List<TMESPageEvent> opened = new ArrayList<>();
        Subscriber<TMESPageEvent> opens = event -> {
            if (event.eventID == TMESPageEvent.EventID.OPEN_PAGE) {
                opened.add(event);
            }
        };
        NotificationCenter.defaultCenter().subscriber(TMESPageEvent.class, opens);
        try {
            enter(true);
            open();
            send("entry_status", new JSONObject().put("entry_status", 1));
            opened.clear();
            int reports = server.received("/v2/app/codm/dataDictReport").size();

            PageRoom.find(room, countdown()).performClick();
            PageRoom.await(() -> server.received("/v2/app/codm/dataDictReport").size() > reports);

            assertEquals("TorraVo", opened.get(0).pageName);
            JSONObject pageData = opened.get(0).pageData;
            assertEquals(30000, pageData.getInt("watchTime"));
            assertEquals("3", pageData.getString("picVer"));
            assertEquals("live", pageData.getString("source"));
            assertEquals(0, pageData.getInt("isDialogType"));
            GameServer.Request report = server.received("/v2/app/codm/dataDictReport").get(reports);
            JSONObject item = new JSONObject(report.text()).getJSONArray("report").getJSONObject(0);
            assertEquals("JalderelPlayerCardEntryClick_" + Configs.tmeGameId, item.getString("key"));
            assertTrue(item.getString("value"), item.getString("value").startsWith("player1|uid1|0|" + Configs.tmeGameId + "|"));
            assertTrue(item.getString("value").endsWith("|1"));
        } finally {
            NotificationCenter.defaultCenter().unsubscribe(TMESPageEvent.class, opens);
        }
    }

    @Test
    public void withoutSignInItAsksWithATokenAndShowsNoCards() throws Exception {
        enter(false);
        String path = "/app/" + Configs.tmeGameId + "/getCodmCardDailyStatus";
        int before = server.received(path).size();
        assertEquals(0, PageRoom.link(room, "TorraVoEntry", PAGE_DATA));
        PageRoom.await(() -> server.received(path).size() > before);
        GameServer.Request request = server.received(path).get(before);
        assertEquals(SHA256Util.getSHA256(PageRoom.signed(request, false) + request.text() + Configs.httpkey), request.query.get("token"));
        settle(2000);
        assertEquals("", PageRoom.texts(room));
    }
}
