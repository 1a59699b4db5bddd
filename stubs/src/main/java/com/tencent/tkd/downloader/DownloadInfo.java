// Stand-in for the maker's downloader library (com.tencent.tkd.downloader): what to download.
package com.tencent.tkd.downloader;

public class DownloadInfo {
    public String url;
    public String fileName;
    public String folderPath;
    public long fileSize;
    public boolean mobileCanDownload;

    public static class Builder {
        private final DownloadInfo info = new DownloadInfo();

        public Builder(String url) {
            info.url = url;
        }

        public Builder fileSize(long size) {
            info.fileSize = size;
            return this;
        }

        public Builder fileName(String name) {
            info.fileName = name;
            return this;
        }

        public Builder mobileCanDownload(boolean can) {
            info.mobileCanDownload = can;
            return this;
        }

        public Builder folderPath(String path) {
            info.folderPath = path;
            return this;
        }

        public DownloadInfo build() {
            return info;
        }
    }
}
