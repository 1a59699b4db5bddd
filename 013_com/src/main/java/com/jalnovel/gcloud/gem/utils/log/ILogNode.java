/*
 * Receives each message that passes GemLog's level filter, with an optional throwable.
 */
package com.jalnovel.gcloud.gem.utils.log;

public interface ILogNode
{

    void println(int priority, String tag, String msg, Throwable tr);
}
