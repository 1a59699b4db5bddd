package com.tencent.gcloud.dolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ApkChannelUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsAndRewritesTheChannelOfAnApk() throws Exception {
        File apk = tmp.newFile("game.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[] {1, 2, 3});
            zip.closeEntry();
            // The channel is the zip comment at the end of the archive.
            zip.setComment("10012345");
        }
        String path = apk.getPath();
        assertEquals("10012345", ApkChannelUtilOld.readChannel(path));
        assertEquals("10012345", ApkChannelUtilNew.readChannel(path));
        // 0 means the file has no v2 signature block, so the comment can be rewritten in place.
        assertEquals("unsigned", 0, ApkChannelUtilNew.isSignatureV2Apk(path));

        // Rewriting must keep the entries readable, which is checked through ZipFile below.
        ApkChannelUtilNew.updateChannel(path, "20024680");
        assertEquals("20024680", ApkChannelUtilOld.readChannel(path));
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull("still a valid APK", zip.getEntry("classes.dex"));
        }
    }
}
