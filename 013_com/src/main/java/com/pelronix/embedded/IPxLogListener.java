package com.pelronix.embedded;

/** Takes the PixUI log instead of logcat (PxLog.AddLogListener). */
public interface IPxLogListener {
    void LogOutPut(EPxLogGroupType group, EPxLogLevelType level, String message);
}
