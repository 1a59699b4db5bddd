// Stand-in for the maker's downloader library (com.tencent.tkd.downloader): downloader settings.
package com.tencent.tkd.downloader;

public class TkdDownloaderConfig {
    public int maxDownloadCountSameTime;
    public boolean singleSlice;
    public boolean autoResumeByWiFi;
    public long limitedSpeed;

    public static class Builder {
        private final TkdDownloaderConfig config = new TkdDownloaderConfig();

        public Builder maxDownloadCountSameTime(int count) {
            config.maxDownloadCountSameTime = count;
            return this;
        }

        public Builder isSingleSlice(boolean single) {
            config.singleSlice = single;
            return this;
        }

        public Builder isAutoResumeByWiFi(boolean resume) {
            config.autoResumeByWiFi = resume;
            return this;
        }

        public Builder limitedSpeed(long bytesPerSecond) {
            config.limitedSpeed = bytesPerSecond;
            return this;
        }

        public TkdDownloaderConfig build() {
            return config;
        }
    }
}
