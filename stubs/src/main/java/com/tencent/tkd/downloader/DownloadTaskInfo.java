// Stand-in for the maker's downloader library (com.tencent.tkd.downloader): one task's state.
package com.tencent.tkd.downloader;

public class DownloadTaskInfo {
    public String url;
    public String fileName;
    public String folderPath;
    public DownloadStatus downloadStatus = DownloadStatus.CREATE;
    public int progress;
    public long downloadedSize;
    public long speed;
    public ErrorDetail errorDetail;

    public static class ErrorDetail {
        public int errCode;

        public ErrorDetail(int errCode) {
            this.errCode = errCode;
        }
    }
}
