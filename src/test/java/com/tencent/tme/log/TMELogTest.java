package com.tencent.tme.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** TMELog writes the live SDK's log file and rolls it past 1 MB into the day's numbered files. */
@RunWith(RobolectricTestRunner.class)
public class TMELogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // The logger's state is static. Turning the file appender off keeps later tests from
        // writing into this test's deleted temporary folder.
        TMELog.enableFileAppender(false, null);
        TMELog.enableDebug(false);
    }

    @Test
    public void writesTheLogFileAndRollsItBySize() throws Exception {
        File dir = folder.getRoot();
        TMELog.enableFileAppender(true, dir.getAbsolutePath());
        // The file is read straight after logging, so writes must be finished when each call
        // returns.
        TMELog.setThreadWriteOff(true);
        TMELog.enableDebug(true);
        TMELog.i("Room", "entered room 7");
        String text = new String(Files.readAllBytes(new File(dir, "tmesLive").toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Room I: entered room 7"));

        // Each line is 1000 'x's. 1100 of them is about 1.1 MB, enough to cross the 1 MB limit.
        String line = new String(new char[1000]).replace('\0', 'x');
        for (int i = 0; i < 1100; i++) {
            TMELog.d("Room", line);
        }
        // Rolled files are named tmesLive_<yyyy-MM-dd>.log.<n>, starting at 1.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        File rolled = new File(dir, "tmesLive_" + day + ".log.1");
        assertTrue(rolled.exists());
        assertTrue(rolled.length() >= 1024 * 1024);
        assertTrue(new File(dir, "tmesLive").length() < 1024 * 1024);
    }

    @Test
    public void nothingIsWrittenWhileDebugIsOff() {
        File dir = folder.getRoot();
        TMELog.enableFileAppender(true, dir.getAbsolutePath());
        TMELog.setThreadWriteOff(true);
        TMELog.enableDebug(false);
        TMELog.e("Room", "hidden");
        assertFalse(new File(dir, "tmesLive").exists() && new File(dir, "tmesLive").length() > 0);
        // Neither the live file nor any rolled .log file may hold anything.
        assertEquals(0, dir.listFiles((d, n) -> n.endsWith(".log")).length);
    }
}
