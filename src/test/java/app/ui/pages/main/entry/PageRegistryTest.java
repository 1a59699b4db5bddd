package app.ui.pages.main.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.render.android.adapter.IKRRouterAdapter;
import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.jalderel.bridge2.BaseInfoManager;
import app.jalderel.bridge2.GlobalNotifyManager;
import app.jalderel.bridge2.TicketsInfoHolder;
import app.list.EventCallback;
import app.torravo.entry.PageHost;
import gameserver.ActivitySuccessRoutes;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class PageRegistryTest {
    private PageHost host;
    private int routerCloses;

    @Before
    public void setUp() throws Exception {
        host = new PageHost();
        BaseInfoManager.Companion.getInstance().cachedInfo = null;
        TicketsInfoHolder.companion.getInstance().ticketsInfo = null;
        GlobalNotifyManager.Companion.getInstance().refCount = 0;
        KuiklyRenderAdapterManager.INSTANCE.setKrRouterAdapter(new IKRRouterAdapter() {
            @Override
            public void openPage(Context context, String pageName, org.json.JSONObject pageData, String assetsPath) {
            }

            @Override
            public void closePage(Context context) {
                routerCloses++;
            }
        });
        ActivitySuccessRoutes.activity("a1", "恭喜获得");
    }

    @After
    public void tearDown() {
        host.delegator.onDetach();
        KuiklyRenderAdapterManager.INSTANCE.setKrRouterAdapter(null);
    }

    @Test
    public void showsTheRewardsThePlayerWonAndClosesOnOk() throws Exception {
        ActivitySuccessRoutes.won("a1", "o1", "观赛碎片", 5);
        ActivitySuccessRoutes.won("a1", "o1", "CDM赛事突击宝箱", 1);
        ActivitySuccessRoutes.won("a1", "o2", "88金币", 1);
        int asked = host.server.received("/v2/app/10/getActivitySuccessInfo").size();
        host.open("ActivitySuccess", Map.of("activityId", "a1", "pageInstanceId", "success_1"));
        GameServer.Request request = host.server.received("/v2/app/10/getActivitySuccessInfo").get(asked);
        assertEquals(PageHost.sha256("/v2/app/10/getActivitySuccessInfo?openid=o1&jalderel_version=" + request.text() + "k"),
                request.query.get("sign"));
        assertEquals("恭喜获得\n观赛碎片*5\nCDM赛事突击宝箱*1\n确定", host.texts());

        host.textView("确定").performClick();
        assertEquals(1, routerCloses);
        assertTrue(host.calls.contains("closePage {\"pageInstanceId\":\"success_1\",\"pageName\":\"ActivitySuccess\",\"closePageCallback\":\"\"}"));
    }

    @Test
    public void anUnknownActivityShowsTheDataError() throws Exception {
        host.open("ActivitySuccess", Map.of("activityId", "none", "pageInstanceId", "success_1"));
        assertTrue(host.calls.contains("toast {\"toastContent\":\"数据错误\",\"toastDuration\":2000}"));
    }

    @Test
    public void theListIsTheHostsSimpleListInNightModeAndHorizontalInARow() throws Exception {
        host.open("ActivitySuccess", Map.of("activityId", "a1", "pageInstanceId", "success_1", "isNightMode", true));
        EventCallback list = (EventCallback) ((PageRegistry) PagerManager.getPager("success_1")).children.get(1);
        assertEquals("KRSimpleListView", list.getViewName());
        list.getAttr().flexDirectionRow();
        assertEquals("KRSimpleHorListView", list.getViewName());
        PagerManager.getPager("success_1").pageData.nightMode = false;
        assertEquals("KRListView", list.getViewName());
    }
}
