// Stands in for the PRDownloader library's progress listener.
package com.tencent.tmes.downloader.netcore;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
