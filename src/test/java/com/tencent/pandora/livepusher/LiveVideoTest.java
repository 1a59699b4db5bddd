package com.tencent.pandora.livepusher;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.tencent.rtmp.TXLivePusher;
import com.tencent.tmgp.cod.ScreenshotWatcherTest;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The engine's LiveVideo.pandora_* calls: push, record, images, album. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest {
    private Application app;
    private File dir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        dir = app.getCacheDir();
        // the recorder is a process-wide singleton that keeps the first context it is given
        Field context = ScreenCapture.class.getDeclaredField("m_applicationContext");
        context.setAccessible(true);
        context.set(ScreenCapture.getInstance(), null);
    }

    private File png(String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String lastToEngine() {
        synchronized (UnityPlayer.sent) {
            return UnityPlayer.sent.get(UnityPlayer.sent.size() - 1);
        }
    }

    @Test
    public void pushUsesTheOptionsAndStops() {
        LiveVideo.pandora_live_set_option("videoWidth", 640);
        LiveVideo.pandora_live_set_option("videoHeight", 360);
        LiveVideo.pandora_live_set_option("hardwareAcceleration", 7);
        assertEquals(0, LiveVideo.pandora_live_start_push(" rtmp://127.0.0.1/live/1 ", "Pandora", "OnPush"));
        assertTrue(LiveVideo.pandora_live_is_publishing());
        TXLivePusher pusher = TXLivePusher.last;
        assertEquals("rtmp://127.0.0.1/live/1", pusher.url);
        assertEquals(3, pusher.config.videoResolution);
        assertEquals(2, pusher.config.hardwareAcceleration);
        assertEquals(30, pusher.config.videoFPS);
        LiveVideo.pandora_live_stop_push();
        assertFalse(LiveVideo.pandora_live_is_publishing());
        assertFalse(pusher.isPushing());
        // the next push starts again, from the default options
        assertEquals(0, LiveVideo.pandora_live_start_push("rtmp://127.0.0.1/live/2", "Pandora", "OnPush"));
        assertEquals(5, TXLivePusher.last.config.videoResolution);
        LiveVideo.pandora_live_stop_push();
    }

    @Test
    public void compressAndResizeImages() throws Exception {
        File src = png("shot.png");
        File jpeg = new File(dir, "shot.jpg");
        assertEquals(0, LiveVideo.pandora_copressImage(src.getPath(), jpeg.getPath(), 0));
        assertTrue(jpeg.length() > 0);
        assertEquals(-1, LiveVideo.pandora_copressImage(new File(dir, "none.png").getPath(), jpeg.getPath(), 80));
        File small = new File(dir, "small.png");
        assertEquals(0, LiveVideo.pandora_imageSizeCompres(src.getPath(), small.getPath(), 10, 10));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(small.getPath(), options);
        assertEquals(10, options.outWidth);
    }

    @Test
    public void saveToTheAlbumAndThumbnail() throws Exception {
        File image = png("album.png");
        LiveVideo.pandora_saveImageToAlbum(image.getPath());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(image), scan.getData());

        File video = png("clip.mp4");
        File thumb = new File(dir, "thumb.png");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals(LiveVideo.kEnumSaveThumbNailSuccess, LiveVideo.pandora_live_SaveVideoThumbnail(video.getPath(), thumb.getPath(), 0));
        assertTrue(thumb.exists());
        assertTrue(video.length() > 0);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(ScreenshotWatcherTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"), new ByteArrayOutputStream());
        LiveVideo.pandora_save_video_to_photo_gallery(video.getPath(), "Highlights");
        assertTrue(lastToEngine(), lastToEngine().contains("(" + LiveVideo.kEnumSaveVideoToGallerySuccess + "#content://"));
    }

    @Test
    public void aMissingVideoIsNotReportedAsSaved() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LiveVideo.pandora_save_video_to_photo_gallery(new File(dir, "gone.mp4").getPath(), "Highlights");
        assertTrue(lastToEngine(), lastToEngine().contains("(" + LiveVideo.kEnumSaveVideoToGalleryFailed + "#"));
    }

    @Test
    public void recordAsksForConsentAndReportsARefusal() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File video = new File(dir, "record.mp4");
        assertTrue(LiveVideo.pandora_live_start_record(video.getPath(), new File(dir, "record.png").getPath(),
                1280, 720, 30, 4000000, "Pandora", "OnRecord"));
        Intent permission = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenCapture.PermissionActivity.class.getName(), permission.getComponent().getClassName());
        ScreenCapture.PermissionActivity activity = Robolectric.buildActivity(ScreenCapture.PermissionActivity.class, permission).setup().get();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("Pandora.OnRecord(" + LiveVideo.kEnumStartRecordFailed + "#onActivityResultCallback error)", lastToEngine());
        assertEquals(0f, LiveVideo.pandora_live_GetCurRecordTime(), 0f);

        LiveVideo.pandora_live_stop_record();
        assertEquals("Pandora.OnRecord(" + LiveVideo.kEnumStopRecordFailed + "#is not recording)", lastToEngine());
    }
}
