// Stands in for the PRDownloader library's progress (bytes so far, total; -1 when unknown).
package com.tencent.tmes.downloader.netcore;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
