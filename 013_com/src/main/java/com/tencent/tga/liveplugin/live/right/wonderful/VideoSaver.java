/*
 * Copies a video from a content Uri into the device's shared Movies collection through MediaStore,
 * using a new entry with the given name and MIME type.
 */
package com.tencent.tga.liveplugin.live.right.wonderful;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoSaver {
    /**
     * Works only on Android Q and above, where RELATIVE_PATH exists; on older levels it returns
     * without writing. Both streams are closed by try-with-resources even if the copy throws.
     */
    public static void  saveVideoToPublicDirectory(Context context, Uri sourceFilePath, String displayName, String mimeType) throws Throwable {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put( MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put( MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);

            Uri uri = context.getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            // 将文件内容写入到Uri
            try (InputStream inputStream = context.getContentResolver().openInputStream(sourceFilePath);
                 OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                copyStream(inputStream, outputStream);
                outputStream.flush();
            }
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1, writing only bytesRead bytes so a short last
     * chunk is not padded.
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
    }
}
