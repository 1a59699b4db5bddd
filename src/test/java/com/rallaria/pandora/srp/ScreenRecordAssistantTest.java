package com.rallaria.pandora.srp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.IInterface;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.rallaria.pandora.srp.media.record.ScreenRecordService;
import com.rallaria.pandora.srp.ui.SrpUIController;
import com.rallaria.pandora.srp.util.RecordControllerActivity;
import com.rallaria.pandora.srp.util.ResUtil;
import com.tencent.tmgp.cod.CODMainActivity;
import com.tencent.tmgp.cod.ScreenshotWatcherTest;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ScreenRecordAssistantTest {
    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = game;
        UnityPlayer.sent.clear();
        RecorderTypeMgr.mCurVideoStatus = RecorderTypeMgr.TYPE_RECORD_IDLE;
        SrpUIController.getInstance().dismissRecordDialog();
        ScreenRecordAssistant.initScreenRecord(game);
        ScreenRecordAssistant.setScreenRecordListener(-1L);
        ScreenRecordAssistant.enableActivityLayer(false);
    }

    /** The engine's message for an event, waiting for the recorder's threads. */
    private JSONObject engineResult(int eventID) throws Exception {
        String prefix = "SRMessageReceiver.onRecordResult(";
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (UnityPlayer.sent) {
                for (String line : UnityPlayer.sent) {
                    JSONObject json = new JSONObject(line.substring(prefix.length(), line.length() - 1));
                    if (json.getInt("eventID") == eventID) {
                        return json;
                    }
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no result for event " + eventID + " in " + UnityPlayer.sent);
    }

    /** What the screen capture dialog returns when the player allows it: a projection token. */
    private static Intent grantedCapture() {
        Binder token = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                Binder self = this;
                return (IInterface) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                        new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) return true;
                            if (type == int.class) return 0;
                            if (type == long.class) return 0L;
                            return method.getName().equals("asBinder") ? self : null;
                        });
            }
        };
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return new Intent().putExtras(extras);
    }

    private void captureDialogInstalled() {
        Intent capture = game.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(capture.getComponent());
    }

    /** A video on disk whose length and frames the media framework knows. */
    private File video(String name, long durationMs) throws Exception {
        File file = new File(game.getExternalFilesDir(null), name);
        Files.write(file.toPath(), new byte[1000]);
        knownVideo(file.getAbsolutePath(), durationMs);
        return file;
    }

    private static void knownVideo(String path, long durationMs) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        Bitmap frame = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(path, 0, frame);
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, frame);
    }

    @Test
    public void recordingFromStartToStopGivesTheEngineTheVideo() throws Exception {
        captureDialogInstalled();
        // The game activity sets the recorder up; the engine then sets its listener and starts.
        CODMainActivity main = Robolectric.buildActivity(CODMainActivity.class).setup().get();
        UnityPlayer.sent.clear();
        ScreenRecordAssistant.setScreenRecordListener(-1L);
        assertTrue(ScreenRecordAssistant.startRecorder());
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(111, capture.requestCode);
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, grantedCapture());

        Intent start = shadowOf(game.getApplication()).getNextStartedService();
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1);
        assertEquals(1002, engineResult(1).getInt("errorCode"));
        assertTrue(ScreenRecordAssistant.isRecording());
        assertFalse("a second start is refused while recording", ScreenRecordAssistant.startRecorder());

        String path = start.getStringExtra(ScreenRecordService.EXTRA_PATH);
        knownVideo(path, 4200);
        ScreenRecordAssistant.stopRecorder();
        service.withIntent(shadowOf(game.getApplication()).getNextStartedService()).startCommand(0, 2);
        JSONObject end = engineResult(2);
        assertEquals(1000, end.getInt("errorCode"));
        JSONObject info = new JSONObject(end.getString("extraInfo"));
        assertEquals(path, info.getString("localVideoPath"));
        assertEquals(1, info.getInt("type"));
        assertEquals(4.2, info.getDouble("duration"), 0.001);
        assertEquals(32, info.getString("md5").length());
        assertTrue(new File(info.getString("cover")).exists());
        assertFalse(ScreenRecordAssistant.isRecording());
    }

    @Test
    public void withTheActivityLayerTheControllerActivityAsksForTheCapture() {
        captureDialogInstalled();
        ScreenRecordAssistant.enableActivityLayer(true);
        assertTrue(ScreenRecordAssistant.startRecorder());
        Intent open = shadowOf(game).getNextStartedActivity();
        assertEquals(RecordControllerActivity.class.getName(), open.getComponent().getClassName());

        RecordControllerActivity controller = Robolectric.buildActivity(RecordControllerActivity.class, open).create().get();
        ShadowActivity.IntentForResult asked = shadowOf(controller).getNextStartedActivityForResult();
        assertEquals(111, asked.requestCode);
        shadowOf(controller).receiveResult(asked.intent, Activity.RESULT_OK, grantedCapture());
        assertTrue(controller.isFinishing());
        assertEquals(ScreenRecordService.class.getName(),
                shadowOf(game.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aRefusedCaptureEndsTheStartWithUserCancel() throws Exception {
        captureDialogInstalled();
        assertTrue(ScreenRecordAssistant.startRecorder());
        ScreenRecordAssistant.onActivityResult(111, Activity.RESULT_CANCELED, null);
        assertEquals(-15, engineResult(2).getInt("errorCode"));
        assertTrue("the player can try again", ScreenRecordAssistant.startRecorder());
    }

    @Test
    public void withoutTheCaptureDialogTheStartIsDenied() throws Exception {
        assertTrue(ScreenRecordAssistant.startRecorder());
        assertEquals(-17, engineResult(2).getInt("errorCode"));
    }

    @Test
    public void qualitySettingsOutsideTheirRangesAreIgnored() {
        ScreenRecordAssistant.setVideoQuality(2);
        ScreenRecordAssistant.setVideoQuality(2, 540);
        assertArrayEquals(new int[]{960, 540}, ScreenRecordAssistant.getVideoQuality());
        ScreenRecordAssistant.setVideoQuality(2, 5000);
        ScreenRecordAssistant.setVideoQuality(2, 5);
        assertArrayEquals(new int[]{960, 540}, ScreenRecordAssistant.getVideoQuality());
        ScreenRecordAssistant.setVideoQuality(2, 720);
        assertArrayEquals(new int[]{1280, 720}, ScreenRecordAssistant.getVideoQuality());
    }

    @Test
    public void aFrameRightAfterAKeptOneIsDropped() {
        ScreenRecordAssistant.isNeedToDropFrame(30);
        while (ScreenRecordAssistant.isNeedToDropFrame(30)) {
            // frames within 33 ms of the last kept one are dropped until one is kept
        }
        assertTrue(ScreenRecordAssistant.isNeedToDropFrame(30));
    }

    @Test
    public void clippingCutsTheLongSegmentsAndReportsTheClips() throws Exception {
        File src = video("match.mp4", 10000);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4096);
        format.setLong(MediaFormat.KEY_DURATION, 10_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(src.getAbsolutePath()), format, new byte[2048]);
        File dest = new File(src.getParent(), "clips/moment.mp4");
        knownVideo(dest.getAbsolutePath(), 5000);

        ScreenRecordAssistant.clipVideo(7, "[{\"srcVideo\":\"" + src + "\",\"destVideo\":\"" + dest + "\","
                + "\"timestamps\":[{\"start\":1000,\"end\":6000},{\"start\":7000,\"end\":8000}]}]");
        JSONObject result = engineResult(7);
        assertEquals(0, result.getInt("errorCode"));
        JSONObject clip = new JSONArray(result.getString("extraInfo")).getJSONObject(0);
        assertEquals(dest.getAbsolutePath(), clip.getString("localVideoPath"));
        JSONArray kept = clip.getJSONArray("originalTimeStamp");
        assertEquals("the one-second segment is too short to keep", 1, kept.length());
        assertEquals(6000, kept.getJSONObject(0).getLong("end"));
        assertTrue(dest.length() > 0);

        // A segment that ends with the video is kept too.
        File end = new File(src.getParent(), "clips/finale.mp4");
        knownVideo(end.getAbsolutePath(), 5000);
        ScreenRecordAssistant.clipVideo(14, "[{\"srcVideo\":\"" + src + "\",\"destVideo\":\"" + end + "\","
                + "\"timestamps\":[{\"start\":5000,\"end\":10000}]}]");
        JSONObject endClip = new JSONArray(engineResult(14).getString("extraInfo")).getJSONObject(0);
        assertEquals("the last five seconds are cut into the clip", 2048, endClip.getLong("size"));
    }

    @Test
    public void clippingARecordingWithoutAVideoTrackReportsTheFailure() throws Exception {
        File src = video("voice.mp4", 10000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(src.getAbsolutePath()),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[2048]);

        ScreenRecordAssistant.clipVideo(10, "[{\"srcVideo\":\"" + src + "\",\"timestamps\":[{\"start\":1000,\"end\":6000}]}]");
        assertEquals(-4, engineResult(10).getInt("errorCode"));
    }

    @Test
    public void clippingWithoutARecordingOrWithBadJsonIsRefused() throws Exception {
        ScreenRecordAssistant.clipVideo(8, "[{\"timestamps\":[{\"start\":0,\"end\":5000}]}]");
        assertEquals(-2, engineResult(8).getInt("errorCode"));
        ScreenRecordAssistant.clipVideo(9, "not json");
        assertEquals(-1, engineResult(9).getInt("errorCode"));
    }

    @Test
    public void mergingChecksItsInputsAndReusesAFinishedMerge() throws Exception {
        File src = video("merge_src.mp4", 3000);
        ScreenRecordAssistant.videoMerge(11, "", "head.mp4", "");
        assertEquals(-2, engineResult(11).getInt("errorCode"));
        ScreenRecordAssistant.videoMerge(12, src.getAbsolutePath(), "", "");
        assertEquals(-1, engineResult(12).getInt("errorCode"));
        File merged = new File(src.getParent(), "merge_" + src.getName());
        Files.write(merged.toPath(), new byte[]{1});
        ScreenRecordAssistant.videoMerge(13, src.getAbsolutePath(), "head.mp4", "tail.mp4");
        JSONObject done = engineResult(13);
        assertEquals(0, done.getInt("errorCode"));
        assertEquals(merged.getAbsolutePath(), done.getString("extraInfo"));
    }

    @Test
    public void videoInfoAndCoverDescribeEachPath() throws Exception {
        File a = video("a.mp4", 12500);
        ScreenRecordAssistant.getVideoInfo(21, "{\"paths\":[\"" + a + "\"]}");
        JSONObject info = new JSONArray(engineResult(21).getString("extraInfo")).getJSONObject(0);
        assertEquals(12.5, info.getDouble("duration"), 0.001);
        assertEquals(1000, info.getLong("size"));
        assertTrue(info.getString("cover").endsWith("-200x113.png"));

        ScreenRecordAssistant.generateVideoCover(22, "{\"paths\":[\"" + a + "\"],\"timeUs\":[1000000]}");
        JSONObject cover = new JSONArray(engineResult(22).getString("extraInfo")).getJSONObject(0);
        assertTrue(new File(cover.getString(a.getAbsolutePath())).exists());
    }

    @Test
    public void aVideoMovedToTheAlbumIsCopiedIntoIt() throws Exception {
        File clip = video("best.mp4", 3000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric's own media store takes only MIME types it knows, not the album copy's "video/*".
        Robolectric.setupContentProvider(ScreenshotWatcherTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver resolver = shadowOf(game.getContentResolver());
        Uri entry = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1");
        assertNull("not in the album yet", ScreenRecordAssistant.getFilePathFromUri(entry.toString()));
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        resolver.registerOutputStream(entry, album);

        ScreenRecordAssistant.moveVideoToAlbum(31, "Highlights", clip.getAbsolutePath());
        JSONObject moved = engineResult(31);
        assertEquals(0, moved.getInt("errorCode"));
        assertEquals(entry.toString(), moved.getString("extraInfo"));
        assertArrayEquals(Files.readAllBytes(clip.toPath()), album.toByteArray());
        assertEquals("Movies/Highlights", resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Video.Media.RELATIVE_PATH));

        ScreenRecordAssistant.moveVideoToAlbum(32, "Highlights", new File(clip.getParent(), "gone.mp4").getAbsolutePath());
        assertEquals(-911, engineResult(32).getInt("errorCode"));
    }

    @Test
    public void theFloatingPanelOpensTheRecorderAndCloses() throws Exception {
        captureDialogInstalled();
        ScreenRecordAssistant.showRecorderDialog(0.5f, 0.5f);
        assertEquals(1005, engineResult(1).getInt("errorCode"));
        assertTrue(ScreenRecordAssistant.isRecorderDialogShow());

        View panel = SrpUIController.getInstance().getRecordDialog().getViewContainer();
        panel.findViewById(ResUtil.getId(game, "record_layout")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        findAttached("btn_record").performClick();
        assertEquals(111, shadowOf(game).getNextStartedActivityForResult().requestCode);

        ScreenRecordAssistant.closeRecorderDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ScreenRecordAssistant.isRecorderDialogShow());
    }

    /** A view of the panels attached to the game's window. */
    private View findAttached(String idName) {
        int id = ResUtil.getId(game, idName);
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(game.getWindowManager())).getViews()) {
            View v = root.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view " + idName);
    }
}
