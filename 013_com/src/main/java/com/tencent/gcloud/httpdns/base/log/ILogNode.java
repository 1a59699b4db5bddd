/*
 * Contract for a log sink that takes a priority, tag, body and optional throwable.
 */
package com.tencent.gcloud.httpdns.base.log;

public interface ILogNode {
    void println(int priority, String tag, String body, Throwable throwable);
}
