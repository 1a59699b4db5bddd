// Stands in for the PRDownloader library's request builder.
package com.tencent.tmes.downloader.netcore;

import com.tencent.tmes.downloader.netcore.request.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

public class DownloadRequestBuilder implements RequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;
    int connectTimeout = PRDownloader.config.connectTimeout;
    int readTimeout = PRDownloader.config.readTimeout;
    final Map<String, String> headers = new HashMap<>();

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public DownloadRequestBuilder setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    @Override
    public DownloadRequestBuilder setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    @Override
    public DownloadRequestBuilder setUserAgent(String userAgent) {
        return setHeader("User-Agent", userAgent);
    }

    @Override
    public DownloadRequestBuilder setPriority(Priority priority) {
        return this;
    }

    @Override
    public DownloadRequestBuilder setHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    @Override
    public DownloadRequestBuilder setTag(Object tag) {
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
