// Stand-in for the maker's downloader library (com.tencent.tkd.downloader): a plain HTTP GET of
// each task's url into folderPath/fileName on one background thread, reporting CREATE, START,
// PROGRESS, then COMPLETE or FAILED (errCode: the HTTP code, or -1) to the listeners.
package com.tencent.tkd.downloader;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TkdDownload {
    public static ITkdDownloader downloader(Context context, TkdDownloaderConfig config) {
        return new Downloader();
    }

    static class Downloader implements ITkdDownloader {
        private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
        private final Map<String, DownloadTaskInfo> tasks = new LinkedHashMap<>();
        private final ExecutorService worker = Executors.newSingleThreadExecutor();

        @Override
        public void addDownloadListener(DownloadListener listener) {
            if (!listeners.contains(listener)) listeners.add(listener);
        }

        @Override
        public void removeDownloadListener(DownloadListener listener) {
            listeners.remove(listener);
        }

        private void notify(DownloadStatus status, DownloadTaskInfo task) {
            task.downloadStatus = status;
            for (DownloadListener l : listeners) l.onDownloadStatusChanged(status, task);
        }

        @Override
        public synchronized int startDownload(DownloadInfo info) {
            final DownloadTaskInfo task = new DownloadTaskInfo();
            task.url = info.url;
            task.fileName = info.fileName;
            task.folderPath = info.folderPath;
            tasks.put(info.url, task);
            notify(DownloadStatus.CREATE, task);
            worker.execute(() -> run(task, info.fileSize));
            return 0;
        }

        private void run(DownloadTaskInfo task, long expected) {
            if (task.downloadStatus == DownloadStatus.PAUSE) return;
            long start = System.currentTimeMillis();
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(task.url).openConnection();
                if (conn.getResponseCode() != 200) {
                    task.errorDetail = new DownloadTaskInfo.ErrorDetail(conn.getResponseCode());
                    notify(DownloadStatus.FAILED, task);
                    return;
                }
                long total = conn.getContentLengthLong() > 0 ? conn.getContentLengthLong() : expected;
                notify(DownloadStatus.START, task);
                new File(task.folderPath).mkdirs();
                try (InputStream in = conn.getInputStream();
                     OutputStream out = new FileOutputStream(new File(task.folderPath, task.fileName))) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        task.downloadedSize += n;
                        task.progress = total > 0 ? (int) (task.downloadedSize * 100 / total) : 0;
                        task.speed = task.downloadedSize * 1000 / Math.max(1, System.currentTimeMillis() - start);
                        notify(DownloadStatus.PROGRESS, task);
                    }
                }
                task.progress = 100;
                notify(DownloadStatus.COMPLETE, task);
            } catch (Exception e) {
                task.errorDetail = new DownloadTaskInfo.ErrorDetail(-1);
                notify(DownloadStatus.FAILED, task);
            }
        }

        @Override
        public synchronized void pauseDownload(String url) {
            DownloadTaskInfo task = tasks.get(url);
            if (task != null) notify(DownloadStatus.PAUSE, task);
        }

        @Override
        public synchronized void deleteDownload(String url) {
            tasks.remove(url);
        }

        @Override
        public synchronized DownloadTaskInfo getDownload(String url) {
            return tasks.get(url);
        }

        @Override
        public synchronized List<DownloadTaskInfo> getAllDownloadList() {
            return new ArrayList<>(tasks.values());
        }
    }
}
