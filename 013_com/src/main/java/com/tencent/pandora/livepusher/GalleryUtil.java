/*
 * Copies a local video into the shared Movies collection and registers it with the media store,
 * reporting the outcome through a callback. It also resolves content URIs to file paths, opens and
 * deletes videos by URI string, and closes raw descriptors. On API 29 and above it inserts a
 * pending MediaStore row, streams the bytes into it, then clears the pending flag. Older versions
 * copy the file into a public Movies subdirectory, insert a row holding its absolute path and ask
 * the media scanner to index it. The album subdirectory name is static state shared by every call.
 */
package com.tencent.pandora.livepusher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GalleryUtil {

    /**
     * On the pre-Android 10 branch, onSuccess can receive a null uri when the insert returns null;
     * the Android 10 branch turns a null uri into onFailure instead.
     */
    public interface SaveVideo2GalleryCallback {
        void onSuccess(String src, @Nullable Uri uri);
        void onFailure(String src, String message);
    }

    /**
     * Runs synchronously on the calling thread, and each failure branch returns right after
     * onFailure, so the callback fires at most once.
     */
    public static void saveVideo2Gallery(Context context, String srcFile, String destSubDir, SaveVideo2GalleryCallback callback)
    {
        // 保存视频文件到相册
        File video = new File(srcFile);

        // 先校验路径的有效性
        if (!video.exists() || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // A missing source file or unmounted storage saves nothing: report it as a failure.
            callback.onFailure(srcFile, "src file not exists or external storage not mounted. srcFile: " + srcFile);
            return;
        }
        // A null or empty destSubDir keeps the current album name; otherwise the static field is
        // overwritten, so later calls also use the new subdirectory.
        if (destSubDir != null && !destSubDir.isEmpty()) {
            mDefaultAlbumName = destSubDir;
        }
        Uri videoUri = null;

        // 然后判定是否满足Android 10以上的版本要求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 新建一个Content
            ContentValues contentValues = new ContentValues();
            // 指定存储的视频文件名称
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, video.getName());
            contentValues.put(MediaStore.Video.Media.TITLE, video.getName());
            // 指定存储类型为视频
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
            // 指定文件存储的相对路径
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/"+mDefaultAlbumName);
            // 标记该视频文件此时还是“pending”状态，只有写入好数据才能改变这个值
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
            // 在外部存储插入一个条目
            ContentResolver resolver = context.getContentResolver();
            Uri external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // The row is inserted before the source is opened; a null result is caught at the
            // check below and reported through onFailure.
            videoUri = resolver.insert(external, contentValues);
            // 将视频文件的内容写入上述条目
            BufferedInputStream bis = null;
            OutputStream os = null;
            try {
                // 输入流
                bis = new BufferedInputStream(new FileInputStream(video));
                // The check sits inside the try, after the input stream is opened, so the finally
                // block still closes that stream.
                if (videoUri == null) {
                    throw new Exception("uri is null");
                }
                os = resolver.openOutputStream(videoUri);
                if (os == null) {
                    throw new Exception("os is null");
                }
                // 输入缓冲
                byte[] buffer = new byte[4096];
                int readBytes = -1;
                // Copies in 4096-byte chunks; a 10000-byte file takes reads of 4096, 4096 and 1808
                // bytes, then read returns -1 and the loop ends.
                while ((readBytes = bis.read(buffer)) != -1) {
                    os.write(buffer, 0, readBytes);
                }
                // 将缓冲数据写入视频文件
                os.flush();
                // The output is flushed and closed before IS_PENDING is cleared, so the entry only
                // becomes visible once all bytes are written.
                os.close();
                // 关闭文件流
                bis.close();

                // 最后改变该视频文件的状态
                contentValues.clear();
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                // The update carries only IS_PENDING = 0, leaving the other columns set at insert
                // time unchanged.
                resolver.update(videoUri, contentValues, null, null);
            } catch (Exception e) {
                callback.onFailure(srcFile, String.format("exception occurred while copy file, exception: %s. srcFile: %s", e.toString(), video));
                return;
            } finally {
                // Close errors during cleanup are swallowed so they cannot replace the result
                // already reported.
                try {
                    if (bis != null)
                        bis.close();
                    if (os != null) {
                        os.close();
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }
        } else {
            // 创建目标目录
            File destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), mDefaultAlbumName);
            // If the album directory cannot be created, the failure is logged and reported, and
            // nothing is copied.
            if (!destDir.exists()) {
                boolean ret = destDir.mkdirs();
                if (!ret) {
                    String errMsg = "can not create dest dir while move. destDir: "+destDir.toString();
                    Log.e(Tag, errMsg);
                    callback.onFailure(srcFile, errMsg);
                    return;
                }
            }

            // The gallery copy keeps the source file's name.
            File destFile = new File(destDir, video.getName());
            try {
                // A false return is turned into an exception so both kinds of copy failure share
                // one message format.
                boolean ret = FileUtil.copyFile(video.getAbsolutePath(), destFile.getAbsolutePath());
                if (!ret) {
                    throw new Exception("FileUtil copy file failed");
                }
            } catch (Exception e) {
                callback.onFailure(srcFile, String.format("exception occurred while copy file, exception: %s. srcFile: %s, destFile: %s", e.toString(), video, destFile));
                return;
            }
            // 要求是全路径
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, destFile.getName());
            values.put(MediaStore.Video.Media.TITLE, destFile.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
            // On these versions the DATA column holds the absolute path that ties the media store
            // row to the copied file.
            values.put(MediaStore.Video.Media.DATA, destFile.getAbsolutePath());
            videoUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            //mediaScanner通知系统更新
            MediaScannerConnection.scanFile(context, new String[]{destFile.getAbsolutePath()}, null, null);
        }

        // Reached only after one of the two branches has finished without returning early.
        callback.onSuccess(srcFile, videoUri);
    }

    /**
     * Reads the DATA column of the first row; a null cursor or an empty result returns null.
     */
    public static String getFilePathFromContentUri(Uri selectedVideoUri, ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);
        if (cursor != null) {
            // An empty cursor yields a null path.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
            } else {
                filePath = null;
            }
            cursor.close();
        } else {
            filePath = null;
        }
        return filePath;
    }

    /**
     * Returns a raw file descriptor the caller then owns and must close, for example with
     * close(int); a null context or any exception during parsing or opening yields -1.
     */
    public static int accessVideoFromUri(Context context, String stringUri) {
        if (context == null) {
            return -1;
        }
        try {
            Uri uri = Uri.parse(stringUri);
            // detachFd hands ownership of the descriptor to the caller, so the
            // ParcelFileDescriptor no longer closes it.
            return context.getContentResolver().openFileDescriptor(uri, "r").detachFd();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Wraps the descriptor back into a ParcelFileDescriptor to close it; negative values such as
     * the -1 error result are ignored.
     */
    public void close(int fd) {
        if (fd >= 0) {
            try {
                ParcelFileDescriptor.adoptFd(fd).close();
            } catch (IOException e) {
                Log.e(Tag, "failed to close fd: " + fd);
            }
        }
    }

    /**
     * Returns the number of rows the resolver deleted, or -1 for a null context or any exception.
     */
    public static int deleteVideoWithUri(Context context, String stringUri) {
        if (context == null) {
            return -1;
        }
        try {
            Uri uri = Uri.parse(stringUri);
            return context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            return -1;
        }
    }

    private static String Tag = "u3d pandora sdk ";
    /**
     * Default album subdirectory under Movies, replaced by any non-empty destSubDir passed to
     * saveVideo2Gallery.
     */
    private static String mDefaultAlbumName = "Screen Recorder";
}
