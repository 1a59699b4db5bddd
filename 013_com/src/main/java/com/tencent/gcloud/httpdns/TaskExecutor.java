package com.tencent.gcloud.httpdns;

import java.util.concurrent.Executor;

/**
 * Adds an alternative submit path and a delayed submit to Executor. The delay is in milliseconds.
 */
public interface TaskExecutor extends Executor {

    void execute2(final Runnable command);

    void executeDelayed(final Runnable command, final long delayMillis);

}
