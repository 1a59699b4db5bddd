// Stand-in for the maker's downloader library (com.tencent.tkd.downloader): task states.
package com.tencent.tkd.downloader;

public enum DownloadStatus {
    CREATE, START, PROGRESS, PAUSE, COMPLETE, FAILED
}
