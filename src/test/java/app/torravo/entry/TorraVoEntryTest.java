package app.torravo.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.kuikly.core.render.android.expand.module.KRSharedPreferencesModule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import gameserver.GameServer;
import gameserver.KuiklyRoutes;

@RunWith(RobolectricTestRunner.class)
public class TorraVoEntryTest {
    private static final Map<String, Object> PAGE_DATA = Map.of("picVer", "3", "source", "live", "pageInstanceId", "entry_1");
    private final TimeZone zone = TimeZone.getDefault();
    private PageHost host;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        host = new PageHost();
        KuiklyRoutes.dailyTask("10", "t1", 60, "https://cdn.example/bg.png");
        KuiklyRoutes.dailyTask("10", "t2", 300, "https://cdn.example/bg.png");
        // 30 s watched today in room r1
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        host.activity.getSharedPreferences(KRSharedPreferencesModule.PREFS_NAME, 0).edit().putString("todayTotalTime0_o1",
                "{\"date\":\"" + today + "\",\"roomTime\":[{\"roomId\":\"r1\",\"jalderelTime1\":30}]}").commit();
    }

    @After
    public void tearDown() {
        host.delegator.onDetach();
        TimeZone.setDefault(zone);
    }

    private String countdown() {
        return host.texts().split("\n")[0];
    }

    @Test
    public void opensWithSignedDailyStatusCountsDownAndReachesCards() throws Exception {
        int before = host.server.received("/v2/app/10/getCodmCardDailyStatus").size();
        host.open("TorraVoEntry", PAGE_DATA);
        List<GameServer.Request> sent = host.server.received("/v2/app/10/getCodmCardDailyStatus");
        GameServer.Request request = sent.get(before);
        assertEquals("st", new JSONObject(request.text()).getString("tmes_stoken"));
        assertEquals(PageHost.sha256("/v2/app/10/getCodmCardDailyStatus?openid=o1&jalderel_version=" + request.text() + "k"),
                request.query.get("sign"));
        assertEquals("00:30\nt1:0 t2:0", host.texts());

        host.settle(1000);
        assertEquals("00:29\nt1:0 t2:0", host.texts());

        host.settle(31000);
        assertEquals("00:00\nt1:1 t2:0", host.texts());
        assertTrue(host.events.contains("card_data_to_resident {\"cardData\":{\"t1\":1,\"t2\":0}}"));

        // status 0 restarts the countdown, now to the next card
        host.send("entry_status", new JSONObject().put("entry_status", 0));
        assertEquals("03:58", countdown());
    }

    @Test
    public void leavingTheRoomHoldsTheClocksAndCollectedCardsArePushed() throws Exception {
        host.open("TorraVoEntry", PAGE_DATA);
        host.settle(1000);
        host.send("serverNotify", new JSONObject().put("action", "EXIT_ROOM"));
        host.settle(5000);
        assertEquals("00:29", countdown());
        host.send("serverNotify", new JSONObject().put("action", "ENTER_ROOM"));
        host.settle(1000);
        assertEquals("00:23", countdown());

        host.send("collect_card_status", new JSONObject().put("taskId", "t1"));
        assertTrue(host.events.contains("card_data_to_resident {\"cardData\":{\"t1\":2,\"t2\":0}}"));
        host.send("collect_card_status", new JSONObject());
        assertEquals(1, host.events.stream().filter(e -> e.contains("\"t1\":2")).count());
    }

    @Test
    public void aTapReportsTheClickAndOpensTheFullPage() throws Exception {
        host.open("TorraVoEntry", PAGE_DATA);
        host.send("entry_status", new JSONObject().put("entry_status", 1));
        int reports = host.server.received("/v2/app/codm/dataDictReport").size();

        host.textView("00:30").performClick();

        String route = host.calls.stream().filter(c -> c.startsWith("schemaRouteByNative")).findFirst().get();
        String schema = new JSONObject(route.substring(route.indexOf(' ') + 1)).getString("content");
        assertTrue(schema.startsWith("tmes_codm://jalderel?page=TorraVo&pageData="));
        assertEquals("{\"watchTime\":30000,\"picVer\":\"3\",\"source\":\"live\",\"isDialogType\":0}",
                URLDecoder.decode(schema.substring(schema.indexOf("pageData=") + 9), "UTF-8"));
        GameServer.Request report = host.server.received("/v2/app/codm/dataDictReport").get(reports);
        JSONObject item = new JSONObject(report.text()).getJSONArray("report").getJSONObject(0);
        assertEquals("JalderelPlayerCardEntryClick_10", item.getString("key"));
        assertTrue(item.getString("value"), item.getString("value").startsWith("o1|u1|0|10|"));
        assertTrue(item.getString("value").endsWith("|1"));
    }

    @Test
    public void withoutSignInItAsksWithATokenAndShowsNoCards() throws Exception {
        host.nativeData.put("ticketsInfo", "");
        int before = host.server.received("/app/10/getCodmCardDailyStatus").size();
        host.open("TorraVoEntry", PAGE_DATA);
        GameServer.Request request = host.server.received("/app/10/getCodmCardDailyStatus").get(before);
        assertEquals(PageHost.sha256("/app/10/getCodmCardDailyStatus?openid=o1&jalderel_version=" + request.text() + "k"),
                request.query.get("token"));
        host.settle(2000);
        assertEquals("", host.texts());
    }
}
