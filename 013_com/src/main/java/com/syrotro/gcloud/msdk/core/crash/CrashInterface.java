package com.syrotro.gcloud.msdk.core.crash;

import java.util.HashMap;

/** A crash reporter's plugin (class com.syrotro.gcloud.msdk.pelronix.crash.&lt;Name&gt;Crash). */
public interface CrashInterface {
    void init();

    void logInfo(int level, String tag, String log);

    void setUserValue(String key, String value);

    void setUserId(String userId);

    void reportException(int type, String exceptionName, String exceptionMsg, String exceptionStack, HashMap<String, String> extInfo);
}
