// Stand-in for the maker's downloader library (com.tencent.tkd.downloader): the downloader.
package com.tencent.tkd.downloader;

import java.util.List;

public interface ITkdDownloader {
    void addDownloadListener(DownloadListener listener);

    void removeDownloadListener(DownloadListener listener);

    /** 0 when the task was accepted. */
    int startDownload(DownloadInfo info);

    void pauseDownload(String url);

    void deleteDownload(String url);

    DownloadTaskInfo getDownload(String url);

    List<DownloadTaskInfo> getAllDownloadList();
}
