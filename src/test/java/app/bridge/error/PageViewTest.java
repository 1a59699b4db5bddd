package app.bridge.error;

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

/** The picture page "PicActivity", opened in the live room by its link. */
@RunWith(RobolectricTestRunner.class)
public class PageViewTest {
    private final GameServer server = GameServer.get();
    private LivePlayerProcessActivity room;

    @Before
    public void setUp() throws Exception {
        // get blocks until the room is open.
        room = PageRoom.open(true, true).get();
    }

    @After
    public void tearDown() {
        LiveRoom.close();
    }

    @Test
    public void showsThePictureATapReportsAndOpensItsLinkAndCloseGoesThroughTheRouter() throws Exception {
        // Counted first, so the report this test causes is read at this index.
        int reports = server.received("/v2/app/codm/dataDictReport").size();
        JSONObject pageData = new JSONObject().put("picUrl", "https://cdn.example/p.png").put("picVer", "5")
                .put("schema", "tmes_codm://jalderel?page=TorraVo").put("pageCloseEvent", "[\"picClosed\"]");
        // link returns 0; the page appears later, hence the await.
        assertEquals(0, PageRoom.link(room, "PicActivity", pageData, "cb1"));
        PageRoom.await(() -> PageRoom.page(room, "PicActivity") != null);
        PageRoom.Page page = PageRoom.page(room, "PicActivity");
        assertEquals("关闭", page.texts());
        ImageView picture = page.imageView("");
        // picVer is added to picUrl as a query: "...p.png?picVer=5".
        assertEquals("https://cdn.example/p.png?picVer=5", picture.getContentDescription());

        picture.performClick();
        // Lets the click's report and link finish before checking.
        PageRoom.idle();

        assertEquals("tmes_codm://jalderel?page=TorraVo", PageRoom.links.get(0));
        JSONObject report = new JSONObject(server.received("/v2/app/codm/dataDictReport").get(reports).text())
                .getJSONArray("report").getJSONObject(0);
        assertEquals("PicActivityClick_" + Configs.tmeGameId, report.getString("key"));
        // Only the tail of value is fixed: the picture URL, then the schema, each after a pipe.
        assertTrue(report.getString("value"), report.getString("value").endsWith("|https://cdn.example/p.png|tmes_codm://jalderel?page=TorraVo"));

        page.textView("关闭").performClick();

        assertEquals(1, PageRoom.routerCloses);
        JSONObject close = PageRoom.closes.get(0);
        assertEquals(page.id, close.getString("pageInstanceId"));
        assertEquals("PicActivity", close.getString("pageName"));
        assertEquals("cb1", close.getString("closePageCallback"));
        assertEquals("[\"picClosed\"]", close.getString("pageCloseEvent"));
        // Closing empties the page.
        assertEquals("", page.texts());
    }

    @Test
    public void aPictureWithoutALinkOnlyShows() throws Exception {
        int reports = server.received("/v2/app/codm/dataDictReport").size();
        PageRoom.Page page = PageRoom.show(room, "PicActivity", new JSONObject().put("picUrl", "https://cdn.example/p.png"));
        ImageView picture = page.imageView("");
        // Without picVer the URL is unchanged.
        assertEquals("https://cdn.example/p.png", picture.getContentDescription());

        picture.performClick();
        PageRoom.idle();

        assertTrue(PageRoom.links.isEmpty());
        // Without a schema, a tap neither opens a link nor reports.
        assertEquals(reports, server.received("/v2/app/codm/dataDictReport").size());
    }
}
