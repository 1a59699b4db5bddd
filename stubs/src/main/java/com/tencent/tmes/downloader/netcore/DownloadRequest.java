// Stands in for the PRDownloader library's request: downloads to "name.temp", renames when whole; pause and cancel stop it.
package com.tencent.tmes.downloader.netcore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();

    private final DownloadRequestBuilder builder;
    private final int id = ids.incrementAndGet();
    private volatile boolean paused;
    private volatile boolean cancelled;
    private OnStartOrResumeListener onStartOrResume;
    private OnCancelListener onCancel;
    private OnPauseListener onPause;
    private OnProgressListener onProgress;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResume = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancel = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPause = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgress = listener;
        return this;
    }

    /** Starts the download on a worker; the result is the download id. */
    public int start(OnDownloadListener listener) {
        PRDownloader.requests.put(id, this);
        PRDownloader.executor().execute(() -> run(listener));
        return id;
    }

    void pause() {
        paused = true;
    }

    void cancel() {
        cancelled = true;
    }

    /**
     * Every listener here runs on this worker thread; PRDownloader delivers its callbacks on the
     * main thread.
     */
    private void run(OnDownloadListener listener) {
        File target = new File(builder.dirPath, builder.fileName);
        File temp = new File(builder.dirPath, builder.fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            if (onStartOrResume != null) {
                onStartOrResume.onStartOrResume();
            }
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(builder.url).openConnection();
            connection.setConnectTimeout(builder.connectTimeout);
            connection.setReadTimeout(builder.readTimeout);
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                finish();
                listener.onError(new Error(code, connection.getResponseMessage()));
                return;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (cancelled || paused) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (onProgress != null) {
                        onProgress.onProgress(new Progress(done, total));
                    }
                }
            }
            finish();
            if (cancelled) {
                temp.delete();
                if (onCancel != null) {
                    onCancel.onCancel();
                }
            } else if (paused) {
                // Pausing deletes the partial file, so the next download starts from zero;
                // PRDownloader keeps it and resumes from the saved offset.
                temp.delete();
                if (onPause != null) {
                    onPause.onPause();
                }
            } else if (temp.renameTo(target)) {
                listener.onDownloadComplete();
            } else {
                listener.onError(new Error(0, "rename failed: " + target));
            }
        } catch (Exception e) {
            finish();
            temp.delete();
            listener.onError(new Error(0, String.valueOf(e)));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish() {
        PRDownloader.requests.remove(id);
    }
}
