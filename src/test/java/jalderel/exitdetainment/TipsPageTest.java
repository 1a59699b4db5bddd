package jalderel.exitdetainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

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

import gameserver.GameServer;

/** The first-charge tips page, opened in the live room by its link. */
@RunWith(RobolectricTestRunner.class)
public class TipsPageTest {
    private LivePlayerProcessActivity room;

    @Before
    public void setUp() throws Exception {
        room = PageRoom.open(true, true).get();
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    @Test
    public void showsTheTipsATapReportsOpensTheChargeAndCloses() throws Exception {
        // Reports sent before this point are skipped, so get(reports) is the report of this tap.
        int reports = GameServer.get().received("/v2/app/codm/dataDictReport").size();
        PageRoom.Page page = PageRoom.show(room, "ActivityFirstChargeTips", new JSONObject().put("picUrl", "first_charge.png").put("picVer", "4")
                .put("tips", "首充任意金额领取限定奖励").put("schema", "tmes_codm://charge?from=tips"));
        // The tips text, then the close button, joined by a newline.
        assertEquals("首充任意金额领取限定奖励\n关闭", page.texts());
        ImageView picture = page.imageView("");
        assertEquals("assets://common/first_charge.png?picVer=4", picture.getContentDescription());

        picture.performClick();
        PageRoom.idle();

        assertEquals("tmes_codm://charge?from=tips", PageRoom.links.get(0));
        JSONObject report = new JSONObject(GameServer.get().received("/v2/app/codm/dataDictReport").get(reports).text())
                .getJSONArray("report").getJSONObject(0);
        assertEquals("ActivityFirstChargeTipsClick_" + Configs.tmeGameId, report.getString("key"));
        // The report value ends with the tapped link after a "|".
        assertTrue(report.getString("value"), report.getString("value").endsWith("|tmes_codm://charge?from=tips"));
        assertEquals(1, PageRoom.routerCloses);
        // After the close, the page shows no text.
        assertEquals("", page.texts());
    }

    @Test
    public void tipsWithoutALinkOnlyShowAndCloseByTheirButton() throws Exception {
        PageRoom.Page page = PageRoom.show(room, "ActivityFirstChargeTips", new JSONObject().put("picUrl", "assets://common/tips.png")
                .put("tips", "首充礼包"));
        ImageView picture = page.imageView("");
        assertEquals("assets://common/tips.png", picture.getContentDescription());
        picture.performClick();
        PageRoom.idle();
        // Without a schema, tapping the picture opens nothing and does not close the page.
        assertEquals(0, PageRoom.routerCloses);
        assertTrue(PageRoom.links.isEmpty());

        page.textView("关闭").performClick();
        assertEquals(1, PageRoom.routerCloses);
        assertEquals("ActivityFirstChargeTips", PageRoom.closes.get(0).getString("pageName"));
    }
}
