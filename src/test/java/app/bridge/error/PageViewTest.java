package app.bridge.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
public class PageViewTest {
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

    private static ImageView picture(View v) {
        if (v instanceof ImageView) {
            return (ImageView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageView found = picture(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String call(String method) {
        return host.calls.stream().filter(c -> c.startsWith(method + " ")).findFirst().map(c -> c.substring(c.indexOf(' ') + 1)).orElse(null);
    }

    @Test
    public void showsThePictureATapReportsAndOpensItsLinkAndCloseGoesThroughTheRouter() throws Exception {
        int reports = host.server.received("/v2/app/codm/dataDictReport").size();
        host.open("PicActivity", Map.of("picUrl", "https://cdn.example/p.png", "picVer", "5", "schema", "tmes_codm://jalderel?page=TorraVo",
                "pageInstanceId", "pic_1", "closePageCallback", "cb1", "pageCloseEvent", "[\"picClosed\"]"));
        assertEquals("关闭", host.texts());
        ImageView picture = picture(host.container);
        assertEquals("https://cdn.example/p.png?picVer=5", picture.getContentDescription());

        picture.performClick();

        assertEquals("tmes_codm://jalderel?page=TorraVo", new JSONObject(call("schemaRouteByNative")).getString("content"));
        JSONObject report = new JSONObject(host.server.received("/v2/app/codm/dataDictReport").get(reports).text())
                .getJSONArray("report").getJSONObject(0);
        assertEquals("PicActivityClick_10", report.getString("key"));
        assertTrue(report.getString("value"), report.getString("value").endsWith("|https://cdn.example/p.png|tmes_codm://jalderel?page=TorraVo"));

        host.textView("关闭").performClick();

        assertEquals(1, routerCloses);
        JSONObject close = new JSONObject(call("closePage"));
        assertEquals("pic_1", close.getString("pageInstanceId"));
        assertEquals("PicActivity", close.getString("pageName"));
        assertEquals("cb1", close.getString("closePageCallback"));
        assertEquals("[\"picClosed\"]", close.getString("pageCloseEvent"));
    }

    @Test
    public void aPictureWithoutALinkOnlyShows() throws Exception {
        int reports = host.server.received("/v2/app/codm/dataDictReport").size();
        host.open("PicActivity", Map.of("picUrl", "https://cdn.example/p.png", "pageInstanceId", "pic_2"));
        ImageView picture = picture(host.container);
        assertEquals("https://cdn.example/p.png", picture.getContentDescription());

        picture.performClick();

        assertEquals(null, call("schemaRouteByNative"));
        assertEquals(reports, host.server.received("/v2/app/codm/dataDictReport").size());
    }
}
