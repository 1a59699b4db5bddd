/*
 * Holds the state of one download: its source URL, target file, progress counters, timing and
 * whether a local file was used, plus the callbacks listening to it. Each instance takes an id
 * from a class-wide counter that is incremented under a lock, so ids are unique within the process
 * and rise in creation order. notifyCallbacks posts each callback to the main thread separately
 * and catches anything it throws, so one failing listener does not stop the others. Three string
 * forms serve logging at different levels of detail.
 */
package com.tencent.tmes.downloader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DownloadTask {
    public enum TGATaskState {
        Waiting,
        Pausing,
        Downloading,
        Completed,
        Canceled,
        Error,
    }

    public enum TGATaskPriority {
        PRIORITY_HIGH,
        PRIORITY_NORMAL,
    }

    /**
     * Holds the last id handed out; the first task gets 1.
     */
    private static Integer _ID = 0;
    private static final Object ID_LOCK = new Object();

    public int             taskId;                  // 任务Id，用于标记唯一任务
    public int             downloadId;
    // 该任务对应的原始URL
    public String          originUrl;
    public String          filePath;
    public TGATaskState state;
    public String          md5;
    public String          filename;
    public TGATaskPriority priority;
    public long            totalBytes;
    public long            currentBytes;
    public long            createTimeMs;
    public long            completeTimeMs;
    public boolean         isHitLocal;              // 是否命中的是本地文件

    /**
     * Callbacks are kept in the order they are added, which is also the order in which they are
     * posted.
     */
    private List<TMESDownloader.TMESDownloadCallback> callbacks = new ArrayList<>();

    public DownloadTask(){
        synchronized(ID_LOCK) {
            _ID = _ID + 1;
            taskId = _ID;
        }
    }

    public void addCallback(TMESDownloader.TMESDownloadCallback callback){
        callbacks.add(callback);
    }

    public void notifyCallbacks(int progress, String value){
        // progress and value are captured when posting, while the task passed along is the live
        // object, whose fields may have changed by the time a callback runs.
        Handler handler = new Handler(Looper.getMainLooper());
        for(TMESDownloader.TMESDownloadCallback reference: callbacks){
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                reference.onCallback(progress, value, DownloadTask.this);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        }
    }

    @Override
    public String toString() {
        return "TGADownloadTask{" +
                "taskId=" + taskId +
                ", downloadId=" + downloadId +
                ", originUrl='" + originUrl + '\'' +
                ", filePath='" + filePath + '\'' +
                ", state=" + state +
                ", filename='" + filename + '\'' +
                ", priority=" + priority +
                ", totalBytes=" + totalBytes +
                ", currentBytes=" + currentBytes +
                ", createTimeMs=" + createTimeMs +
                ", completeTimeMs=" + completeTimeMs +
                ", isHitLocal=" + isHitLocal +
                '}';
    }

    /**
     * A short form with the state, byte progress, md5 and the local-hit flag.
     */
    public String str4Repo() {
        return "Task{" +
            "state=" + state +
            " progress=" + currentBytes + "/" + totalBytes +
            " md5=" + md5 +
            " HL=" + isHitLocal +
            '}';
    }

    /**
     * Includes the identity hash and the calling thread's name, which helps tell instances and
     * threads apart in logs.
     */
    public String getSampleStr() {
        return "TGADownloadTask{" +
                "taskId=" + taskId +
                ", downloadId=" + downloadId +
                ", state=" + state +
                ", originUrl='" + originUrl + '\'' +
                ", hashCode='" + this.hashCode() +
                ", thread='" + Thread.currentThread().getName() +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Defers to identity comparison, so two tasks are equal only when they are the same
        // object.
        return super.equals(obj);
    }
}
