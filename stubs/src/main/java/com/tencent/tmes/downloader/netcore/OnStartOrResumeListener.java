// Stands in for the PRDownloader library's start listener.
package com.tencent.tmes.downloader.netcore;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
