// Stands in for the PRDownloader library's pause listener.
package com.tencent.tmes.downloader.netcore;

public interface OnPauseListener {
    void onPause();
}
