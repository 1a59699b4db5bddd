package com.tencent.pandora.libtcloudupload;

import android.app.Application;

import com.unity3d.player.UnityPlayer;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;

/** The engine's TCloudUpload calls; their events reach the engine through the upload library. */
@RunWith(RobolectricTestRunner.class)
public class TCloudUploadTest {

    /**
     * Events reach the engine from another thread, so this polls for up to 1000 × 10 ms = 10 s.
     * The list is locked while it is read because it is appended to concurrently.
     */
    private static String awaitEvent(String prefix) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            synchronized (UnityPlayer.sent) {
                for (String line : UnityPlayer.sent) {
                    if (line.startsWith("TCloudUpload.OnUploadEvent(" + prefix)) {
                        return line;
                    }
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no event " + prefix);
    }

    @Test
    public void uploadVideoReportsProgressAndResult() throws Exception {
        GameServer server = GameServer.get();
        Application app = RuntimeEnvironment.getApplication();
        TCloudUpload.InitGlobalUpload(app);
        File video = new File(app.getCacheDir(), "match.mp4");
        Files.write(video.toPath(), new byte[]{9, 8, 7});
        // The returned session tags every event of this upload.
        int session = TCloudUpload.UploadVideoFile("signature-1", video.getPath(), null, true, true, "match.mp4");
        // Progress must reach 100 before the finish event with result 0 is awaited.
        awaitEvent(TCloudUpload.UPLOAD_PROGRESS_EVENT + "|" + session + "|100|");
        String done = awaitEvent(TCloudUpload.UPLOAD_FINISH_EVENT + "|" + session + "|0|");
        assertTrue(done, done.contains("\"videoURL\":\"" + server.url() + "/vod/file/video-"));
    }

    @Test
    public void uploadWithoutSignatureFinishesWithAnError() throws Exception {
        TCloudUpload.InitGlobalUpload(RuntimeEnvironment.getApplication());
        // An empty signature and a missing file fail through a finish event with -1, not through
        // an exception.
        int session = TCloudUpload.UploadMediaFile("", "/no/file", false, false, "x");
        awaitEvent(TCloudUpload.UPLOAD_FINISH_EVENT + "|" + session + "|-1|UploadMediaFile error");
    }
}
