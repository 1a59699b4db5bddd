package com.tencent.tmes.downloader;

import android.content.Context;

import com.tencent.tme.biz.network.Configs;

import java.io.File;

/**
 * The resource downloader's entry: one {@link PRDownloaderImpl}, set up on first use in the app's
 * cache folder ("tmes_res").
 */
public class TMESDownloader {
    private static TMESDownloader instance;

    private final IResourceLoader loader = new PRDownloaderImpl();

    public interface TMESDownloadCallback {
        /** code 0 when the file is there (task.filePath), else the error; msg tells more. */
        void onCallback(int code, String msg, DownloadTask task);
    }

    public static synchronized TMESDownloader getInstance() {
        if (instance == null) {
            // Configs.context must be set before the first call; the instance keeps that context
            // from then on.
            instance = new TMESDownloader(Configs.context);
        }
        return instance;
    }

    private TMESDownloader(Context context) {
        // The folder is under getCacheDir, which the system may clear when storage runs low.
        loader.init(context, new File(context.getCacheDir(), "tmes_res").getAbsolutePath(), 0);
    }

    public void loadResourceWithUrl(String url, String saveDir, TMESDownloadCallback callback) {
        loader.loadResourceWithUrl(url, saveDir, callback);
    }
}
