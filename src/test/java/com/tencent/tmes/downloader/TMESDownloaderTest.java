package com.tencent.tmes.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.tools.MD5;

import com.tencent.tga.liveplugin.live.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import gameserver.GameServer;
import gameserver.TmesRoutes;

/** The resource downloader fetches a file once, then answers from its cache; a missing one fails. */
@RunWith(RobolectricTestRunner.class)
public class TMESDownloaderTest {
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();

    private void load(String url) {
        TMESDownloader.getInstance().loadResourceWithUrl(url, null, (code, msg, task) -> {
            results.add(code + " " + msg);
            tasks.add(task);
        });
    }

    @Test
    public void downloadsOnceThenHitsTheCacheAndReportsAMissingFile() throws Exception {
        GameServer server = GameServer.get();
        Configs.context = RuntimeEnvironment.getApplication();
        // "page bundle v3" is 14 bytes, so 500 repeats make 7000 bytes.
        byte[] bundle = "page bundle v3".repeat(500).getBytes(StandardCharsets.UTF_8);
        TmesRoutes.resources.put("/tmes/res/bundle-v3.zip", bundle);
        String url = server.url() + "/tmes/res/bundle-v3.zip";

        load(url);
        LiveRoom.await(() -> results.size() == 1);
        assertEquals("0 success", results.get(0));
        File file = new File(tasks.get(0).filePath);
        assertArrayEquals(bundle, Files.readAllBytes(file.toPath()));
        // The cached file is named by the MD5 hex of the URL, so the same URL always maps to the
        // same file.
        assertEquals(MD5.getMd5HexStr(url), file.getName());
        // The task's md5 is the uppercase hex digest of the file's content.
        assertEquals(MD5.bufferToString(MD5.digest(file)).toUpperCase(), tasks.get(0).md5);

        // GameServer is shared, so requests are counted from here. The second load must add none
        // and be answered as "0 local hit".
        int asked = server.received("/tmes/res/bundle-v3.zip").size();
        load(url);
        LiveRoom.await(() -> results.size() == 2);
        assertEquals("0 local hit", results.get(1));
        assertEquals(asked, server.received("/tmes/res/bundle-v3.zip").size());

        // This path is not in TmesRoutes.resources, so the server answers 404, and the code passed
        // back is that status.
        load(server.url() + "/tmes/res/missing.zip");
        LiveRoom.await(() -> results.size() == 3);
        assertTrue(results.get(2), results.get(2).startsWith("404 "));
    }
}
