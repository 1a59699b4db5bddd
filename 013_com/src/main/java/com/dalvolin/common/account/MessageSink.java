/*
 * Receiver interface for account code: one callback each for app lists, records, requests, status,
 * plain messages, key-value pairs and errors.
 */
package com.dalvolin.common.account;

import java.util.List;

public interface MessageSink {

    void onResultList(int accountFlags, int appCount, List<AppInfo> apps);

    void onRecord(Report.Record record);

    void onRequest(Report request);

    void onStatus(Message2.Status status);

    void onMessage(String message);

    void onKeyValue(String key, String value);

    void onKeyValueFlag(String key, String value, boolean flag);

    void onError(String s);

}
