package com.rallaria.pandora.srp.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.rallaria.pandora.srp.util.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The system album: copies a recorded video into it under an album name, and opens, resolves
 * and deletes album entries by their content uri.
 */
public class GalleryUtils {
    private static final String TAG = "PSR GalleryUtils";

    /**
     * Copies the video into Movies/albumName of the media store; the callback gets the source
     * path and the new entry's uri, or null when nothing was saved.
     */
    public static void saveVideo2Gallery(Context context, String path, String albumName,
                                         MediaScannerConnection.OnScanCompletedListener callback) {
        File video = path == null ? null : new File(path);
        if (video == null || !video.exists()) {
            callback.onScanCompleted(path, null);
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, video.getName());
        values.put(MediaStore.Video.Media.TITLE, video.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + albumName);
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IllegalStateException("insert failed");
            }
            try (InputStream in = new FileInputStream(video); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        } catch (Exception e) {
            LogUtil.e(TAG, "save video to gallery failed: " + e, e);
            uri = null;
        }
        callback.onScanCompleted(path, uri);
    }

    /** Rows deleted for the uri, -1 on failure. */
    public static int deleteVideoWithUri(Context context, String uri) {
        try {
            return context.getContentResolver().delete(Uri.parse(uri), null, null);
        } catch (Exception e) {
            return -1;
        }
    }

    /** A file descriptor the caller owns for the uri, -1 on failure. */
    public static int accessVideoFromUri(Context context, String uri) {
        try {
            return context.getContentResolver().openFileDescriptor(Uri.parse(uri), "r").detachFd();
        } catch (Exception e) {
            return -1;
        }
    }

    /** The file path the media store keeps for the uri, "" when it has none. */
    public static String getFilePathByUri(Context context, String uri) {
        String[] columns = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(uri), columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(columns[0]));
                return path == null ? "" : path;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getFilePathByUri: " + e);
        }
        return "";
    }
}
