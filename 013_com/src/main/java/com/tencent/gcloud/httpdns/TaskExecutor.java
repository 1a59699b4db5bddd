package com.tencent.gcloud.httpdns;

import java.util.concurrent.Executor;

/**
 * Adds a delayed submit, and the cancel of a delayed task, to Executor. The delay is in milliseconds.
 */
public interface TaskExecutor extends Executor {

    void cancel(final Runnable command);

    void executeDelayed(final Runnable command, final long delayMillis);

}
