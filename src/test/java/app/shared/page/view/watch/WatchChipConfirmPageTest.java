package app.shared.page.view.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.https.configs.SHA256Util;
import com.tencent.tmes.tkuikly.PageRoom;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.bridge2.NativeBridge2;
import gameserver.GameServer;
import gameserver.WatchChipRoutes;

/** The watch-chip award page, opened in the live room by its link. */
@RunWith(RobolectricTestRunner.class)
public class WatchChipConfirmPageTest {
    private final GameServer server = GameServer.get();
    private LivePlayerProcessActivity room;

    @Before
    public void setUp() {
        // A static field, so its value carries over between tests. Each test starts it from 0.
        NativeBridge2.lastSyncTime = 0;
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    /** Each test asks for an award of its own: the server keeps who had which. */
    private PageRoom.Page open(String awardId) throws Exception {
        WatchChipRoutes.award("a67", awardId, "突击宝箱", 30);
        return PageRoom.show(room, "WatchChipConfirmPage", new JSONObject().put("activity_id", "a67").put("award_id", awardId));
    }

    private List<GameServer.Request> received(String path) {
        return server.received(path);
    }

    @Test
    public void showsTheAwardAndConfirmingTakesTheChipsReportsAndCloses() throws Exception {
        room = PageRoom.open(true, true).get();
        WatchChipRoutes.chips("a67", Configs.openid, 200);
        String info = "/v2/app/" + Configs.tmeGameId + "/getWatchChipConfirmInfo";
        // The server keeps every request across tests. Counting first gives the index of the one
        // this test causes.
        int asked = received(info).size();
        int reports = received("/v2/app/codm/dataDictReport").size();
        PageRoom.Page page = open("w1");
        GameServer.Request request = received(info).get(asked);
        assertEquals(Configs.tmesStoken, new JSONObject(request.text()).getString("tmes_stoken"));
        // A signed-in request is signed in the "sign" query parameter with SHA-256 of the signed
        // prefix, the body and httpkey.
        assertEquals(SHA256Util.getSHA256(PageRoom.signed(request, true) + request.text() + Configs.httpkey), request.query.get("sign"));
        // "30/200" is the award's cost of 30 chips over the 200 the player holds.
        assertEquals("突击宝箱\n30/200\n确认\n取消", page.texts());

        page.textView("确认").performClick();
        PageRoom.idle();

        JSONObject report = new JSONObject(received("/v2/app/codm/dataDictReport").get(reports).text()).getJSONArray("report").getJSONObject(0);
        assertEquals("WatchChipConfirmClick_" + Configs.tmeGameId, report.getString("key"));
        assertTrue(report.getString("value"), report.getString("value").endsWith("|a67|w1"));
        JSONObject close = PageRoom.closes.get(0);
        assertEquals(page.id, close.getString("pageInstanceId"));
        assertEquals("WatchChipConfirmPage", close.getString("pageName"));
        assertEquals(1, PageRoom.routerCloses);
        assertEquals("", page.texts());
        // opened again, the award shows the chips it took
        assertEquals("突击宝箱\n30/170\n确认\n取消", open("w1").texts());
    }

    @Test
    public void aRefusalIsToastedAndATapWithinASecondIsDropped() throws Exception {
        room = PageRoom.open(true, true).get();
        WatchChipRoutes.chips("a67", Configs.openid, 10);
        PageRoom.Page page = open("w2");
        String confirm = "/v2/app/" + Configs.tmeGameId + "/confirmWatchChip";
        int confirms = received(confirm).size();

        page.textView("确认").performClick();
        // The second click comes within the same second and is dropped, so only one confirm
        // request goes out.
        page.textView("确认").performClick();
        PageRoom.idle();

        assertEquals(confirms + 1, received(confirm).size());
        assertEquals(1, PageRoom.toasts("未达到领取奖品条件"));
        // With 10 chips against a cost of 30 the server refuses. The page stays open with its
        // texts unchanged.
        assertEquals("突击宝箱\n30/10\n确认\n取消", page.texts());
        assertEquals(0, PageRoom.routerCloses);

        // Just past one second, so the next tap is taken again.
        PageRoom.settle(1001);
        page.textView("确认").performClick();
        PageRoom.idle();
        assertEquals(confirms + 2, received(confirm).size());
    }

    @Test
    public void withoutSignInItAsksWithATokenAndShowsTheServersRefusal() throws Exception {
        room = PageRoom.open(true, false).get();
        // Without sign-in the path has no "/v2" prefix and the same hash goes in the "token"
        // parameter.
        String info = "/app/" + Configs.tmeGameId + "/getWatchChipConfirmInfo";
        int asked = received(info).size();
        PageRoom.Page page = open("w3");
        GameServer.Request request = received(info).get(asked);
        assertEquals(SHA256Util.getSHA256(PageRoom.signed(request, false) + request.text() + Configs.httpkey), request.query.get("token"));
        assertEquals(1, PageRoom.toasts("系统繁忙，请稍后再试～"));
        // After the refusal only the buttons show, with no award text.
        assertEquals("确认\n取消", page.texts());
    }
}
