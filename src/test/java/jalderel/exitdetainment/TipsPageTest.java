package jalderel.exitdetainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.kuikly.core.render.android.adapter.IKRRouterAdapter;
import com.tencent.kuikly.core.render.android.adapter.KuiklyRenderAdapterManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.torravo.entry.PageHost;

@RunWith(RobolectricTestRunner.class)
public class TipsPageTest {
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

    @Test
    public void showsTheTipsATapReportsOpensTheChargeAndCloses() throws Exception {
        int reports = host.server.received("/v2/app/codm/dataDictReport").size();
        host.open("ActivityFirstChargeTips", Map.of("picUrl", "first_charge.png", "picVer", "4", "tips", "首充任意金额领取限定奖励",
                "schema", "tmes_codm://charge?from=tips", "pageInstanceId", "tips_1"));
        assertEquals("首充任意金额领取限定奖励\n关闭", host.texts());
        ImageView picture = host.imageView("");
        assertEquals("assets://common/first_charge.png?picVer=4", picture.getContentDescription());

        picture.performClick();

        String route = host.calls.stream().filter(c -> c.startsWith("schemaRouteByNative ")).findFirst().get();
        assertEquals("tmes_codm://charge?from=tips", new JSONObject(route.substring(route.indexOf(' ') + 1)).getString("content"));
        JSONObject report = new JSONObject(host.server.received("/v2/app/codm/dataDictReport").get(reports).text())
                .getJSONArray("report").getJSONObject(0);
        assertEquals("ActivityFirstChargeTipsClick_10", report.getString("key"));
        assertTrue(report.getString("value"), report.getString("value").endsWith("|tmes_codm://charge?from=tips"));
        assertEquals(1, routerCloses);
    }

    @Test
    public void tipsWithoutALinkOnlyShowAndCloseByTheirButton() throws Exception {
        host.open("ActivityFirstChargeTips", Map.of("picUrl", "assets://common/tips.png", "tips", "首充礼包", "pageInstanceId", "tips_2"));
        ImageView picture = host.imageView("");
        assertEquals("assets://common/tips.png", picture.getContentDescription());
        picture.performClick();
        assertEquals(0, routerCloses);
        assertTrue(host.calls.stream().noneMatch(c -> c.startsWith("schemaRouteByNative ")));

        host.textView("关闭").performClick();
        assertEquals(1, routerCloses);
        assertTrue(host.calls.stream().anyMatch(c -> c.startsWith("closePage ") && c.contains("\"pageName\":\"ActivityFirstChargeTips\"")));
    }
}
