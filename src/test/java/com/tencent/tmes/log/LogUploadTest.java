package com.tencent.tmes.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tencent.tga.liveplugin.live.LiveRoom;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import gameserver.RoomRoutes;
import gameserver.ShareRoutes;
import gameserver.TmesRoutes;

/** Job 4: when the server's settings ask for a player's logs, the live room zips and uploads them. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    @After
    public void leaveRoom() {
        LiveRoom.close();
    }

    @Test
    public void theRoomUploadsTheDaysLogsThatTheServerAsksFor() throws Exception {
        LiveRoom.serve();
        // Start and end are both today in yyyyMMdd, the same form as the date folder in the upload
        // path.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        RoomRoutes.setting("log_switch", "1");
        RoomRoutes.setting("log_report_task_switch", "1");
        RoomRoutes.setting("log_report_task_info", new JSONObject().put("report_log_id", "report-7")
                .put("log_start_time", today).put("log_end_time", today).toString());
        LiveRoom.open();
        // The upload begins once the room opens, so the test waits for the report to arrive.
        LiveRoom.await(() -> TmesRoutes.logReports.containsKey("report-7"));

        JsonObject report = TmesRoutes.logReports.get("report-7");
        assertEquals("", report.get("msg").getAsString());
        String path = new URI(report.get("location").getAsString()).getPath();
        // The object sits under today's folder, and its name starts with the player's openid.
        assertTrue(path, path.startsWith("/cos/user-log/user_log/codm/" + today + "/player1_"));
        // The stored zip holds the live SDK's log of this session.
        String log = null;
        // The path taken from location is the key under which the zip's bytes are stored.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(ShareRoutes.objects.get(path)))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("tmesLive")) {
                    log = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        // The activity's name in the log shows the zip holds this session's log.
        assertTrue(String.valueOf(log), log != null && log.contains("LivePlayerProcessActivity"));
    }
}
