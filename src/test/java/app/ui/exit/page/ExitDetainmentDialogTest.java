package app.ui.exit.page;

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

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.jalderel.base.Network2;
import app.jalderel.base.NetworkType;
import app.jalderel.base.TimeCounter;
import app.jalderel.base.TreasureBoxData;
import app.torravo.entry.PageHost;
import gameserver.ExitDetainmentRoutes;

@RunWith(RobolectricTestRunner.class)
public class ExitDetainmentDialogTest {
    private static final String LEAVE = "jalderelToNativeNotify {\"event\":\"JalderelBizEvent_DecisionResult\",\"data\":{\"result\":\"leave\"}}";
    private PageHost host;
    private int routerCloses;

    @Before
    public void setUp() throws Exception {
        host = new PageHost();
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

    private String lastReport(int from) throws Exception {
        return new JSONObject(host.server.received("/v2/app/codm/dataDictReport").get(from).text())
                .getJSONArray("report").getJSONObject(0).toString();
    }

    /** The page data with which the exit-retention decision opens the dialog when the player leaves. */
    private Map<String, Object> decided() throws Exception {
        Network2.companion.getInstance().networkStatus = NetworkType.UNKNOWN;
        TimeCounter.companion.getInstance().timerHandle = null;
        TreasureBoxData.companion.getInstance().boxIdMap.clear();
        ExitDetainmentRoutes.room("r1", true, false);
        ExitDetainmentRoutes.task("r1", "b1", "treasurebox", 2, 600, 60, "突击宝箱", 5);
        host.nativeData.put("roomInfo", "{\"roomId\":\"r1\",\"roomStatus\":1}");
        host.nativeData.put("statisticalTime", "{\"duration\":100}");
        host.nativeData.put("UIInfo", "{\"mainTabStatus\":{\"tabId\":1}}");
        host.nativeData.put("networkStatus", "1");
        host.nativeData.put("treasureBoxData", "{\"boxData\":{\"b1\":2}}");
        host.open("JalderelExitDetainmentPage", Map.of("picVer", "3", "source", "live", "pageInstanceId", "exit_1"));
        host.send("serverNotify", new JSONObject().put("action", "exitTV"));
        String route = host.calls.stream().filter(c -> c.startsWith("schemaRouteByNative ")).findFirst().get();
        String schema = new JSONObject(route.substring(route.indexOf(' ') + 1)).getString("content");
        assertTrue(schema, schema.startsWith("tmes_codm://jalderel?page=ExitDetainmentPage&pageData="));
        JSONObject data = new JSONObject(URLDecoder.decode(schema.substring(schema.indexOf("pageData=") + 9), "UTF-8"));
        host.delegator.onDetach();
        host = new PageHost();
        Map<String, Object> pageData = new HashMap<>();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            pageData.put(key, data.get(key));
        }
        pageData.put("pageInstanceId", "dialog_1");
        return pageData;
    }

    @Test
    public void theDecidedDialogShowsTheBoxRewardsAndContinueReportsAndCloses() throws Exception {
        Map<String, Object> decided = decided();
        host.open("ExitDetainmentPage", decided);
        assertEquals("当前可领宝箱奖励\n5", host.texts());
        assertEquals("https://cdn.example/b1.png?picVer=3", host.imageView("cdn.example/b1").getContentDescription());
        int reports = host.server.received("/v2/app/codm/dataDictReport").size();

        host.imageView("Bt_Continue").performClick();
        host.settle(0);

        assertTrue(lastReport(reports), lastReport(reports).contains("|TreasureboxRece|Continue\""));
        assertEquals(1, routerCloses);
        assertTrue(!host.events.contains(LEAVE));
    }

    @Test
    public void theLotteryOpensItsPageWhenThereAreChancesAndExitLeavesTheRoom() throws Exception {
        host.open("ExitDetainmentPage", Map.of("status", "GuesslotteryRece", "isDialogType", 1, "lottery_count", 0, "pageInstanceId", "d2"));
        assertTrue(host.imageView("Bt_LotteryUnclickable") != null);
        host.imageView("Bt_Exit").performClick();
        host.settle(0);
        assertTrue(host.events.contains(LEAVE));
        assertEquals(1, routerCloses);

        host.delegator.onDetach();
        host = new PageHost();
        host.open("ExitDetainmentPage", Map.of("status", "GuesslotteryRece", "isDialogType", 1, "lottery_count", 2, "pageInstanceId", "d3"));
        assertEquals("2", host.texts());
        host.imageView("Bt_LotteryClickable").performClick();
        host.settle(0);
        assertTrue(host.calls.contains("schemaRouteByNative {\"content\":\"tmes_codm://jalderel?page=Guesslottery\"}"));
        assertEquals(2, routerCloses);
    }

    @Test
    public void aSoonDialogCountsDownAndClosesAtItsEnd() throws Exception {
        host.open("ExitDetainmentPage", Map.of("status", "PlayercardSoon", "isDialogType", 1, "countDownTime", 3, "card_count", 1,
                "pageInstanceId", "d4"));
        assertEquals("1\n选手卡尚未领取\n00:03", host.texts());
        assertTrue(host.imageView("PlayercardLocked_Less") != null);
        host.settle(1000);
        assertEquals("1\n选手卡尚未领取\n00:02", host.texts());
        int reports = host.server.received("/v2/app/codm/dataDictReport").size();
        host.settle(2000);
        assertEquals(1, routerCloses);
        assertTrue(lastReport(reports), lastReport(reports).contains("|PlayercardSoon|close\""));
    }
}
