package com.tencent.tmgp.cod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 6: the screenshot watcher and saving to the album. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotWatcherTest {
    /** The device's media store, as far as the game uses it: rows added, the newest read back. */
    public static class MediaStoreProvider extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            Uri item = ContentUris.withAppendedId(uri, rows.size());
            getContext().getContentResolver().notifyChange(uri, null);
            return item;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // From Android 11 on the media store takes no LIMIT in the sort order.
            if (sort != null && sort.toLowerCase().contains("limit")) throw new IllegalArgumentException("Invalid token limit");
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!rows.isEmpty()) {
                ContentValues last = rows.get(rows.size() - 1);
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) row[i] = last.get(projection[i]);
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            rows.set((int) ContentUris.parseId(uri) - 1, new ContentValues());
            return 1;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private MediaStoreProvider media;
    private CODMainActivity game;

    @Before
    public void startGame() {
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        game = Robolectric.buildActivity(CODMainActivity.class).setup().get();
        UnityPlayer.sent.clear();
    }

    private void addImage(String path, long taken) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, path);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, taken);
        values.put(MediaStore.Images.ImageColumns.WIDTH, 1080);
        values.put(MediaStore.Images.ImageColumns.HEIGHT, 2400);
        game.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("Screenshot_Observer".equals(looper.getThread().getName())) shadowOf(looper).idle();
        }
    }

    @Test
    public void aNewScreenshotIsReportedOnce() {
        addImage("/sdcard/DCIM/Camera/IMG_1.jpg", System.currentTimeMillis());
        assertEquals(Collections.emptyList(), UnityPlayer.sent);
        // Taken before the game started listening.
        addImage("/sdcard/Pictures/Screenshots/Screenshot_0.png", 1000);
        assertEquals(Collections.emptyList(), UnityPlayer.sent);

        addImage("/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis());
        game.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        addImage("/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis());
        assertEquals(Arrays.asList("GameClient.OnNativeMsgRecv(UserDoScreenShot)"), UnityPlayer.sent);
    }

    @Test
    public void savingToTheAlbumWritesTheMediaStore() {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(game.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);
        WeNZMessageHub.SaveImageIntoAlbum(new byte[] {1, 2, 3});
        ShadowLooper.idleMainLooper();
        assertEquals("image/jpeg", media.rows.get(0).getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(Arrays.equals(new byte[] {1, 2, 3}, written.toByteArray()));
        // The engine hears Screenshot_YES when the system's media scanner has scanned it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1).toString()));

        WeNZMessageHub.SaveVideoIntoAlbum("/no/such/clip.mp4");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("GameClient.OnNativeMsgRecv(SaveMediaAlbum_NO)"), UnityPlayer.sent);
        assertEquals(0, media.rows.get(1).size());
    }
}
