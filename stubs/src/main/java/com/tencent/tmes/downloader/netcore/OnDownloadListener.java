// Stands in for the PRDownloader library's result listener.
package com.tencent.tmes.downloader.netcore;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
