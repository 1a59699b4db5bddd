// Stands in for the PRDownloader library (not served by Maven Central): plain HTTP GET into the folder, one thread a download.
package com.tencent.tmes.downloader.netcore;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PRDownloader {
    static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    private static ExecutorService executor;

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.pause();
        }
    }

    public static void cancelAll() {
        for (DownloadRequest request : requests.values()) {
            request.cancel();
        }
    }

    public static synchronized void shutDown() {
        cancelAll();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    static synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
