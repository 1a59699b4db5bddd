package app.ui.pages.main.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.kuikly.core.manager.PagerManager;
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

import app.jalderel.bridge2.BaseInfoManager;
import app.jalderel.bridge2.GlobalNotifyManager;
import app.jalderel.bridge2.TicketsInfoHolder;
import app.list.EventCallback;
import gameserver.ActivitySuccessRoutes;
import gameserver.GameServer;

/** The activity-success page, opened in the live room by its link. */
@RunWith(RobolectricTestRunner.class)
public class PageRegistryTest {
    private LivePlayerProcessActivity room;

    @Before
    public void setUp() throws Exception {
        // Resets the shared managers so cached info, tickets or a notify count left by another
        // test are not reused.
        BaseInfoManager.Companion.getInstance().cachedInfo = null;
        TicketsInfoHolder.companion.getInstance().ticketsInfo = null;
        GlobalNotifyManager.Companion.getInstance().refCount = 0;
        // Activity a1 and its title must be registered before the page asks for them.
        ActivitySuccessRoutes.activity("a1", "恭喜获得");
        room = PageRoom.open(true, true).get();
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    @Test
    public void showsTheRewardsThePlayerWonAndClosesOnOk() throws Exception {
        ActivitySuccessRoutes.won("a1", Configs.openid, "观赛碎片", 5);
        ActivitySuccessRoutes.won("a1", Configs.openid, "CDM赛事突击宝箱", 1);
        // This reward belongs to another player; the page lists only the two won by
        // Configs.openid.
        ActivitySuccessRoutes.won("a1", "player2", "88金币", 1);
        String info = "/v2/app/" + Configs.tmeGameId + "/getActivitySuccessInfo";
        // Counts earlier requests to the info path so get(asked) is the one this page sends.
        int asked = GameServer.get().received(info).size();
        PageRoom.Page page = PageRoom.show(room, "ActivitySuccess", new JSONObject().put("activityId", "a1"));
        GameServer.Request request = GameServer.get().received(info).get(asked);
        assertEquals(SHA256Util.getSHA256(PageRoom.signed(request, true) + request.text() + Configs.httpkey), request.query.get("sign"));
        assertEquals("恭喜获得\n观赛碎片*5\nCDM赛事突击宝箱*1\n确定", page.texts());

        page.textView("确定").performClick();
        // OK closes through the router exactly once.
        assertEquals(1, PageRoom.routerCloses);
        assertEquals("{\"pageInstanceId\":\"" + page.id + "\",\"pageName\":\"ActivitySuccess\",\"closePageCallback\":\"\"}",
                PageRoom.closes.get(0).toString());
        assertEquals("", page.texts());
    }

    @Test
    public void anUnknownActivityShowsTheDataError() throws Exception {
        PageRoom.show(room, "ActivitySuccess", new JSONObject().put("activityId", "none"));
        assertEquals(1, PageRoom.toasts("数据错误"));
    }

    @Test
    public void theListIsTheHostsSimpleListInNightModeAndHorizontalInARow() throws Exception {
        PageRoom.Page page = PageRoom.show(room, "ActivitySuccess", new JSONObject().put("activityId", "a1").put("isNightMode", true));
        // The list is the pager's second child.
        EventCallback list = (EventCallback) ((PageRegistry) PagerManager.getPager(page.id)).children.get(1);
        assertEquals("KRSimpleListView", list.getViewName());
        // The view name is worked out when it is read: row direction gives the horizontal variant,
        // and leaving night mode gives KRListView.
        list.getAttr().flexDirectionRow();
        assertEquals("KRSimpleHorListView", list.getViewName());
        PagerManager.getPager(page.id).pageData.nightMode = false;
        assertEquals("KRListView", list.getViewName());
    }
}
