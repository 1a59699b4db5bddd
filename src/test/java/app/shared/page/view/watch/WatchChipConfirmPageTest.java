package app.shared.page.view.watch;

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

import app.bridge2.NativeBridge2;
import app.torravo.entry.PageHost;
import gameserver.GameServer;
import gameserver.WatchChipRoutes;

@RunWith(RobolectricTestRunner.class)
public class WatchChipConfirmPageTest {
    private PageHost host;
    private int routerCloses;

    @Before
    public void setUp() throws Exception {
        host = new PageHost();
        NativeBridge2.lastSyncTime = 0;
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

    /** Each test asks for an award of its own: the server keeps who had which. */
    private static Map<String, Object> pageData(String awardId) throws Exception {
        WatchChipRoutes.award("a67", awardId, "突击宝箱", 30);
        return Map.of("activity_id", "a67", "award_id", awardId, "pageInstanceId", "chip_1");
    }

    @After
    public void tearDown() {
        host.delegator.onDetach();
        KuiklyRenderAdapterManager.INSTANCE.setKrRouterAdapter(null);
    }

    private List<GameServer.Request> received(String path) {
        return host.server.received(path);
    }

    @Test
    public void showsTheAwardAndConfirmingTakesTheChipsReportsAndCloses() throws Exception {
        WatchChipRoutes.chips("a67", "o1", 200);
        int asked = received("/v2/app/10/getWatchChipConfirmInfo").size();
        int reports = received("/v2/app/codm/dataDictReport").size();
        host.open("WatchChipConfirmPage", pageData("w1"));
        GameServer.Request request = received("/v2/app/10/getWatchChipConfirmInfo").get(asked);
        assertEquals("st", new JSONObject(request.text()).getString("tmes_stoken"));
        assertEquals(PageHost.sha256("/v2/app/10/getWatchChipConfirmInfo?openid=o1&jalderel_version=" + request.text() + "k"),
                request.query.get("sign"));
        assertEquals("突击宝箱\n30/200\n确认\n取消", host.texts());

        host.textView("确认").performClick();
        host.settle(0);

        assertEquals("突击宝箱\n30/170\n确认\n取消", host.texts());
        JSONObject report = new JSONObject(received("/v2/app/codm/dataDictReport").get(reports).text()).getJSONArray("report").getJSONObject(0);
        assertEquals("WatchChipConfirmClick_10", report.getString("key"));
        assertTrue(report.getString("value"), report.getString("value").endsWith("|a67|w1"));
        String close = host.calls.stream().filter(c -> c.startsWith("closePage ")).findFirst().get();
        JSONObject params = new JSONObject(close.substring(close.indexOf(' ') + 1));
        assertEquals("chip_1", params.getString("pageInstanceId"));
        assertEquals("WatchChipConfirmPage", params.getString("pageName"));
        assertEquals(1, routerCloses);
    }

    @Test
    public void aRefusalIsToastedAndATapWithinASecondIsDropped() throws Exception {
        WatchChipRoutes.chips("a67", "o1", 10);
        host.open("WatchChipConfirmPage", pageData("w2"));
        int confirms = received("/v2/app/10/confirmWatchChip").size();

        host.textView("确认").performClick();
        host.textView("确认").performClick();
        host.settle(0);

        assertEquals(confirms + 1, received("/v2/app/10/confirmWatchChip").size());
        assertTrue(host.calls.contains("toast {\"toastContent\":\"未达到领取奖品条件\",\"toastDuration\":2000}"));
        assertEquals("突击宝箱\n30/10\n确认\n取消", host.texts());
        assertEquals(0, routerCloses);

        host.settle(1001);
        host.textView("确认").performClick();
        assertEquals(confirms + 2, received("/v2/app/10/confirmWatchChip").size());
    }

    @Test
    public void withoutSignInItAsksWithATokenAndShowsTheServersRefusal() throws Exception {
        host.nativeData.put("ticketsInfo", "");
        int asked = received("/app/10/getWatchChipConfirmInfo").size();
        host.open("WatchChipConfirmPage", pageData("w3"));
        GameServer.Request request = received("/app/10/getWatchChipConfirmInfo").get(asked);
        assertEquals(PageHost.sha256("/app/10/getWatchChipConfirmInfo?openid=o1&jalderel_version=" + request.text() + "k"),
                request.query.get("token"));
        assertTrue(host.calls.contains("toast {\"toastContent\":\"系统繁忙，请稍后再试～\",\"toastDuration\":2000}"));
        assertEquals("确认\n取消", host.texts());
    }
}
