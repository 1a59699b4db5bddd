/*
 * Downloads one video URL on a background thread into a temporary file and passes percent progress
 * and the outcome to a MomentPlayer.PlayCallback. doInBackground returns null for success or
 * cancellation and error text otherwise. onPostExecute turns that into downloadFinished with code
 * 0 and the renamed .mp4 path, or code -1 and a user message. The static helpers build both paths
 * from an MD5 of the URL and reset the temporary file before a download.
 */
package com.tencent.tga.liveplugin.live.right.wonderful;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.live.LiveConfig;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.tools.FileUtils;
import com.tencent.tme.tools.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 短视频下载
 */
class MomentDownloadTask extends AsyncTask<String, Integer, String> {

    private String TAG = "MomentDownloadTask";

    private final String saveVideoTmpPath;
    private final MomentPlayer.PlayCallback playCallback;

    private boolean isDownloading;

    public MomentDownloadTask(String saveVideoTmpPath, MomentPlayer.PlayCallback playCallback) {
        this.playCallback = playCallback;
        this.saveVideoTmpPath = saveVideoTmpPath;
    }

    /**
     * Deletes the partial file and cancels with interruption. A cancelled AsyncTask gets
     * onCancelled instead of onPostExecute, so no downloadFinished follows.
     */
    public void stop() {
        if (saveVideoTmpPath != null) {
            FileUtils.deleteFile(saveVideoTmpPath);
        }
        cancel(true);
    }

    @Override
    protected String doInBackground(String... sUrl) {

        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // The value is -1 when the server sends no length, and that turns off the progress
            // updates below.
            int fileLength = connection.getContentLength();

            input = connection.getInputStream();
            // Any I/O failure here or in the loop is caught below, and its text is returned.
            output = new FileOutputStream(saveVideoTmpPath);

            byte data[] = new byte[4096];
            long total = 0;
            int count;

            while ((count = input.read(data)) != -1) {
                // allow canceling
                if (isCancelled()) {
                    input.close();
                    return null;
                }

                total += count;

                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        isDownloading = true;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        try {
            if (playCallback != null) {
                playCallback.downloadProgress(progress[0] + "%");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    protected void onPostExecute(String result) {
        try {
            isDownloading = false;
            // Error text deletes the partial file and reports -1 with a fixed retry message, and
            // the detailed error is not passed on.
            if (result != null) {
                if (playCallback != null) {
                    FileUtils.deleteFile(saveVideoTmpPath);
                    playCallback.downloadFinished(-1, "视频保存失败，请点击重试");
                }
            } else {
                String finalFile = updateDownloadFileToValid(saveVideoTmpPath);
                if (playCallback != null) {
                    playCallback.downloadFinished(0, finalFile);

                }
            }
        } catch (Throwable t) {
            TMELog.e(TAG, t.getMessage());
        }

    }

    /**
     * 更新文件
     */
    private String updateDownloadFileToValid(String filePath) {
        String resultPath = null;
        // Cuts at the last "_tmp" and appends ".mp4", so ".../abc_tmp.mp4" becomes ".../abc.mp4",
        // the name that getVideoLocalPath gives. The rename happens only if the temp file exists
        // and the final one does not, and null is returned otherwise.
        if (filePath != null && filePath.contains("_tmp")) {
            String finalFilePath = filePath.substring(0, filePath.lastIndexOf("_tmp")) + ".mp4";
            File tmpFile = new File(filePath);
            File finalFile = new File(finalFilePath);
            if (tmpFile.exists() && !finalFile.exists()) {
                boolean pass = tmpFile.renameTo(finalFile);
                if (pass) {
                    resultPath = finalFilePath;
                }
            }
        }
        return resultPath;
    }

    /**
     * 视频地址
     */
    public static String getVideoLocalPath(String url) {
        // From Android 10 the file goes under the app's external cache directory, and before that
        // under the external storage root. Hashing the URL gives each video one stable name.
        if (Configs.getSDKInt() >= Build.VERSION_CODES.Q) { // Android 10 版本
            if (LiveConfig.mLiveContext == null) return "";
            return LiveConfig.mLiveContext.getExternalCacheDir() + "/tga/codm/moment/" + MD5.getMd5HexStr(url) + ".mp4";
        }
        return Environment.getExternalStorageDirectory() + "/tga/codm/moment/" + MD5.getMd5HexStr(url) + ".mp4";
    }

    /**
     * Uses the same place and hash as getVideoLocalPath, with the "_tmp" marker that
     * updateDownloadFileToValid later strips.
     */
    public static String getVideoLocalTmpPath(String url) {
        if (Configs.getSDKInt() >= Build.VERSION_CODES.Q) { // Android 10 版本
            if (LiveConfig.mLiveContext == null) return "";
            return LiveConfig.mLiveContext.getExternalCacheDir() + "/tga/codm/moment/" + MD5.getMd5HexStr(url) + "_tmp.mp4";
        }
        return Environment.getExternalStorageDirectory() + "/tga/codm/moment/" + MD5.getMd5HexStr(url) + "_tmp.mp4";
    }

    public static boolean createDownloadFile(String tmpDownloadPath) {
        try {
            // Removes any leftover temp file and creates an empty one. The method returns false if
            // creation fails or throws.
            FileUtils.deleteFile(tmpDownloadPath);
            return FileUtils.createFile(tmpDownloadPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  false;
    }
}
