package bili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DanmakuResolverTest {
    private static void post(GameServer server, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/x/thirdsdk/dm/post").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void loadsTheFirstSegmentOfPostedComments() throws Exception {
        GameServer server = GameServer.get();
        // Two comments go to cid 77, at 1500 ms and 400000 ms; the one for cid 78 must not show
        // up.
        post(server, "oid=77&progress=1500&msg=hello");
        post(server, "oid=77&progress=400000&msg=later");
        post(server, "oid=78&progress=10&msg=other");

        DanmakuItem request = new DanmakuItem();
        request.avid = 5;
        request.cid = 77;
        DanmakuDocument[] got = new DanmakuDocument[1];
        DanmakuResolver resolver = new DanmakuResolver();
        // call() runs the load on this thread, and the callback receives the same document it
        // returns.
        DanmakuDocument document = (DanmakuDocument) resolver.new DanmakuLoadTask(
                RuntimeEnvironment.getApplication(), request, false, (item, doc) -> got[0] = doc).call();

        assertSame(document, got[0]);
        // Segment 1 holds only "hello": the 400000 ms comment is in segment 2, and cid 78 is
        // filtered out.
        JSONArray first = document.getSegment(1);
        assertEquals(1, first.length());
        assertEquals("hello", first.getJSONObject(0).getString("content"));
        assertEquals(Boolean.TRUE, document.extras.get("new_danmaku"));
        JSONArray second = document.loadSegment(null, 1, 2);
        assertEquals("later", second.getJSONObject(0).getString("content"));

        String query = server.received("/x/thirdsdk/dm/seg").get(0).query.get("sign");
        // The segment request is signed with 32 lowercase hex characters.
        assertTrue(query.matches("[0-9a-f]{32}"));
        assertNull(DanmakuSegmentLoader.requestSegment(5, 77, 1, 0));
    }
}
