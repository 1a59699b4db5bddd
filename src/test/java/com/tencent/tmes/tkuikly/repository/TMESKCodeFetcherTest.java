package com.tencent.tmes.tkuikly.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tga.liveplugin.live.LiveRoom;
import com.tencent.tmes.tkuikly.PageRoom;
import com.tencent.tmes.tkuikly.base.TMESKBizManager;
import com.tencent.tmes.tkuikly.utils.KSPUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.jalderel.base.BaseInfo;
import gameserver.GameServer;
import gameserver.JalderelRoutes;
import gameserver.RoomRoutes;

/** Job 2: the page bundle comes from the server as the page host's code fetcher gets it. */
@RunWith(RobolectricTestRunner.class)
public class TMESKCodeFetcherTest {
    /**
     * One server serves every test, so its request lists keep earlier tests' requests and are only
     * ever read as counts or from a saved index.
     */
    private final GameServer server = GameServer.get();

    @Before
    public void setUp() {
        // the pages read their bundle's version once a process
        BaseInfo.companion.getInstance().fallbackInfo = null;
    }

    @After
    public void tearDown() throws Exception {
        // Close the room and withdraw the published bundle so the next test starts from the
        // built-in bundle with nothing to fetch.
        LiveRoom.close();
        JalderelRoutes.publish(null, false);
    }

    /** A bundle with the entry page and the bundle's version file. */
    private static byte[] bundle(String version) throws Exception {
        // The bundle holds an empty entry page and a Config.json whose ProductVersion is the
        // version the page later reports.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("TorraVoEntry.apk"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("assets/common/Config.json"));
            zip.write(new JSONObject().put("ClientNum", "2").put("ProductVersion", version).toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        // Signum 1 reads the digest as positive. %032X pads to 32 uppercase hex digits, so a
        // digest with leading zero bytes keeps them. The path assertions compare against this
        // exact form.
        return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    /** Opens the entry page and answers the version of the bundle it runs from. */
    private String openEntry(LivePlayerProcessActivity room) throws Exception {
        // Requests made before this call are skipped: only the first request after "before" is the
        // one this page made.
        String path = "/v2/app/" + Configs.tmeGameId + "/getCodmCardDailyStatus";
        int before = server.received(path).size();
        PageRoom.link(room, "TorraVoEntry", new JSONObject());
        PageRoom.await(() -> server.received(path).size() > before);
        // The version the page reports is sent as the jalderel_version query parameter of that
        // request.
        return server.received(path).get(before).query.get("jalderel_version");
    }

    @Test
    public void aForcedUpdateIsDownloadedCheckedAndUnpackedBeforeThePageOpens() throws Exception {
        byte[] zip = bundle("2.0.0");
        JalderelRoutes.publish(zip, true);
        // Downloads are counted from here because earlier tests may already have fetched bundles.
        int downloads = server.received("/jalderel/bundle/").size();
        LivePlayerProcessActivity room = PageRoom.open(true, true).get();
        // A forced update must be unpacked under remote/<MD5 of the zip> before the room is handed
        // back.
        assertTrue(TMESKBizManager.getCurrentResourcePath(room).endsWith("TMES/jalderel/remote/" + md5(zip)));
        assertEquals("2.0.0", openEntry(room));
        // Exactly one download, so opening the page does not fetch the bundle again.
        assertEquals(downloads + 1, server.received("/jalderel/bundle/").size());
    }

    @Test
    public void aBackgroundUpdateIsUsedFromTheNextVisitOn() throws Exception {
        byte[] zip = bundle("3.0.0");
        String md5 = md5(zip);
        JalderelRoutes.publish(zip, false);
        int downloads = server.received("/jalderel/bundle/").size();
        LivePlayerProcessActivity first = PageRoom.open(true, true).get();
        // the built-in bundle serves this visit, while the new one comes in the background
        assertEquals("1.0.0", openEntry(first));
        // The next visit's path is stored once the background download is checked and unpacked;
        // its name ends in the zip's MD5.
        PageRoom.await(() -> KSPUtils.getString(first, ICodeFetcher.KEY_NEXT_PATH).endsWith(md5));
        assertEquals(downloads + 1, server.received("/jalderel/bundle/").size());

        // Closing the room and clearing the cached version stands in for a new process, since the
        // version is read only once a process.
        LiveRoom.close();
        BaseInfo.companion.getInstance().fallbackInfo = null;
        assertEquals("3.0.0", openEntry(PageRoom.open(true, true).get()));
    }

    @Test
    public void theOldFetcherTooServesTheBuiltInBundleAndTakesTheUpdateNextTime() throws Exception {
        byte[] zip = bundle("4.0.0");
        String md5 = md5(zip);
        JalderelRoutes.publish(zip, false);
        // the server switches the new fetcher off
        RoomRoutes.setting("jalderel_newresloader_off", "1");
        LivePlayerProcessActivity first = PageRoom.open(true, true).get();
        assertEquals("1.0.0", openEntry(first));
        PageRoom.await(() -> KSPUtils.getString(first, ICodeFetcher.KEY_NEXT_PATH).endsWith(md5));

        LiveRoom.close();
        BaseInfo.companion.getInstance().fallbackInfo = null;
        // Set again so the second visit also runs the old fetcher.
        RoomRoutes.setting("jalderel_newresloader_off", "1");
        assertEquals("4.0.0", openEntry(PageRoom.open(true, true).get()));
    }
}
