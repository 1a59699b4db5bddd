/*
 * Adapts TMESDownloader to the ICodeFetcher.HttpDownloader interface: download forwards the URL to
 * loadResourceWithUrl and, when the download finishes, copies the task's file path, MD5 and state
 * name into a new ICodeFetcher.DownloadTask before passing it on with the result code and message.
 */
package com.tencent.tmes.tkuikly;

import com.tencent.tme.log.TMELog;
import com.tencent.tmes.downloader.DownloadTask;
import com.tencent.tmes.downloader.TMESDownloader;
import com.tencent.tmes.tkuikly.repository.ICodeFetcher;

import org.jetbrains.annotations.Nullable;

public class JalderelDownloader implements ICodeFetcher.HttpDownloader {

    private static final String TAG = "JalderelDownloader";

    @Override
    public void download(@Nullable String url, final ICodeFetcher.DownloadCallback downloadCallback) {
        TMESDownloader.getInstance().loadResourceWithUrl(url, null, new TMESDownloader.TMESDownloadCallback() {
            @Override
            public void onCallback(int code, String msg, DownloadTask task) {
                TMELog.d(TAG, "[JalderelBridge][attachJalderelToHost] download callback code:" + code + " task:" + task);
                if (downloadCallback != null) {
                    ICodeFetcher.DownloadTask taskInfo = new ICodeFetcher.DownloadTask();
                    // With a null task the callback still fires, carrying an empty DownloadTask.
                    if (task != null) {
                        taskInfo.setTaskFilePath(task.filePath);
                        taskInfo.setTaskMd5(task.md5);
                        taskInfo.setTaskState(task.state.name());
                    }
                    downloadCallback.onResult(code, msg, taskInfo);
                }
            }
        });
    }
}
