/*
 * Declares a fluent builder for download request settings (timeouts, user agent, priority, headers
 * and a tag), where each setter returns the builder so calls can be chained.
 */
package com.tencent.tmes.downloader.netcore.request;

import com.tencent.tmes.downloader.netcore.Priority;

/**
 * Builder for configuring a download request.
 */
public interface RequestBuilder {
    RequestBuilder setConnectTimeout(int connectTimeout);
    RequestBuilder setReadTimeout(int readTimeout);
    RequestBuilder setUserAgent(String userAgent);
    RequestBuilder setPriority(Priority priority);
    RequestBuilder setHeader(String name, String value);
    RequestBuilder setTag(Object tag);
}
