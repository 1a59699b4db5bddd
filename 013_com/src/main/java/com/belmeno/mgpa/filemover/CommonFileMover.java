/*
 * Answers pre-download questions for one channel by calling another app's content provider at URIs
 * fixed per channel. The three provider-backed methods each check that their URI is non-empty and
 * the SDK is at least N. They then acquire an unstable client on providerUri, query or delete, and
 * close the cursor and client in finally. Every failure, including an exception, yields false or
 * the string "none". The enable, ready and file-state callbacks do nothing.
 */
package com.belmeno.mgpa.filemover;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.belmeno.mgpa.base.TgpaConstants;
import com.belmeno.mgpa.settings.MoverSettings;
import com.belmeno.mgpa.toolkit.util.AppUtil;
import com.belmeno.mgpa.toolkit.util.CloserUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.mgpa.toolkit.util.StringUtil;

import java.util.List;

/**
 * desc: common file mover
 */
public class CommonFileMover implements FileMover {

    public static final String TAG = TgpaConstants.TAG_PREFIX + "-CommonFileMover";

    /**
     * Fixed at construction; an empty URI disables the matching operation, and an empty
     * providerUri disables all three, since acquireClient then returns null.
     */
    public final String channel;
    public final String providerUri;
    public final String supportUri;
    public final String preDownloadUri;
    public final String deleteUri;

    public CommonFileMover(String channel, String providerUri, String supportUri, String preDownloadUri, String deleteUri) {
        this.channel = channel;
        this.providerUri = providerUri;
        this.supportUri = supportUri;
        this.preDownloadUri = preDownloadUri;
        this.deleteUri = deleteUri;
    }

    /**
     * Creates a mover from the given config.
     *
     * @param config the mover config.
     * @return the common file mover.
     */
    public static CommonFileMover fromConfig(MoverSettings.MoverConfig config) {
        // Copies the five config fields one-to-one.
        return new CommonFileMover(config.channel, config.providerUri, config.supportUri, config.preDownloadUri, config.deleteUri);
    }

    /**
     * Acquire content provider client for channel.
     */
    private ContentProviderClient acquireClient() {
        // A null client is the shared failure signal that every caller checks before touching the
        // provider.
        if (StringUtil.isEmpty(providerUri)) {
            return null;
        }
        Uri uri = Uri.parse(providerUri);
        ContentProviderClient client = null;
        // acquireUnstableContentProviderClient exists only from API 24 (N), so on older devices
        // the client stays null. An unstable client means a provider crash surfaces as an
        // exception here instead of killing this process.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            client = AppUtil.getAppContext().getContentResolver().acquireUnstableContentProviderClient(uri);
        }
        return client;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public boolean isSupportPreDownload() {
        if (StringUtil.isEmpty(supportUri)) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            return false;
        }
        ContentProviderClient client = null;
        Cursor cursor = null;
        boolean result = false;
        try {
            client = acquireClient();
            if (client == null) {
                LogUtil.d(TAG, "[isSupportPreDownload]: unstableClient get null. in channel: " + channel);
                return result;
            }
            // Reads the support flag from the first column of the first row; an empty result
            // counts as unsupported.
            cursor = client.query(Uri.parse(supportUri), null, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return result;
            }
            // Only the value 1 means supported; 0, 2 or any other value gives false.
            result = cursor.getInt(0) == 1;
            LogUtil.d(TAG, "[isSupportPreDownload]: in channel: " + channel + " res: " + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Finally also runs after the early returns inside try, so both the cursor and client
            // are closed on every path.
            CloserUtil.close(cursor);
            CloserUtil.close(client);
        }
        return false;
    }

    /**
     * No-op; this mover keeps no enable or ready state.
     */
    @Override
    public void setPreDownloadEnabled(boolean enabled) {

    }

    @Override
    public void setPreDownloadReady(boolean enabled) {

    }

    /**
     * No-op; file state changes are ignored.
     */
    @Override
    public void onFileStateChanged(String fileName, boolean isSelected, String fileUri) {

    }

    @Override
    public String getPreDownloadFilePath(String md5, String fileName) {
        LogUtil.d(TAG, "[getPreDownloadFilePath]: fileName: " + fileName + " channel: " + channel);
        if (StringUtil.isEmpty(preDownloadUri)) {
            // Failure is reported as the string "none" rather than null, on every path of this
            // method.
            return "none";
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            return "none";
        }
        ContentProviderClient unstableClient = null;
        Cursor cursor = null;
        try {
            unstableClient = acquireClient();
            if (unstableClient == null) {
                return "none";
            }
            Uri fileUri = Uri.parse(preDownloadUri);
            // The md5 is sent as a query parameter, e.g. a preDownloadUri with md5 "abc" becomes
            // ...?md5=abc. Rows are still re-checked below, because the provider may return rows
            // for other files.
            fileUri = fileUri.buildUpon().appendQueryParameter("md5", md5).build();
            cursor = unstableClient.query(fileUri, null, null, null, null);
            if (cursor == null) {
                return "none";
            }
            int md5Index = cursor.getColumnIndex("md5");
            int fileUriIndex = cursor.getColumnIndex("fileUri");
            int stateIndex = cursor.getColumnIndex("state");
            // All three columns are required; if any is absent, no row can be judged.
            if (md5Index < 0 || fileUriIndex < 0 || stateIndex < 0) {
                return "none";
            }
            // Scans every row, and the first finished row whose md5 matches and whose file URI is
            // non-empty wins. A match with an empty URI is skipped, so a later duplicate row can
            // still supply the path.
            while (cursor.moveToNext()) {
                final String downloadedMd5 = cursor.getString(md5Index);
                final String downloadedFileUri = cursor.getString(fileUriIndex);
                int state = cursor.getInt(stateIndex);

                LogUtil.d(TAG, "[getPreDownloadFilePath]: " + " in channel: " + channel + " fileName: " + fileName + " fileUri: " + downloadedFileUri + " state: " + state);

                // state 2 marks a finished download
                if (!md5.equals(downloadedMd5) || state != 2) {
                    continue;
                }
                if (!TextUtils.isEmpty(downloadedFileUri)) {
                    return downloadedFileUri;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloserUtil.close(cursor);
            CloserUtil.close(unstableClient);
        }
        return "none";
    }

    @Override
    public boolean deleteFiles(List<String> files) {
        if (StringUtil.isEmpty(deleteUri)) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            return false;
        }
        ContentProviderClient unstableClient = null;
        try {
            unstableClient = acquireClient();
            if (unstableClient == null) {
                return false;
            }
            Uri.Builder builder = Uri.parse(deleteUri).buildUpon();
            // Each file becomes a repeated "file" parameter, e.g. [a, b] gives ?file=a&file=b. An
            // empty list adds none and delete is still called.
            for (String file : files) {
                builder.appendQueryParameter("file", file);
            }
            Uri deletedFiles = builder.build();
            // The row count returned by delete is ignored, so true means only that the call
            // completed without an exception.
            unstableClient.delete(deletedFiles, null, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed on success, early return and exception alike.
            CloserUtil.close(unstableClient);
        }
        return false;
    }


}
