// Stand-in for the maker's downloader library (com.tencent.tkd.downloader): status listener.
package com.tencent.tkd.downloader;

public interface DownloadListener {
    void onDownloadStatusChanged(DownloadStatus status, DownloadTaskInfo info);
}
