package com.pelronix.entrylite;

import com.pelronix.embedded.PxLog;

/** The entry module's log, through the PixUI log. */
class Logger {
    private static final String PREFIX = "[EntryLite] ";

    static void Debug(String msg) {
        PxLog.Debug(PREFIX + msg);
    }

    static void Warn(String msg) {
        PxLog.Warn(PREFIX + msg);
    }

    static void Error(String msg) {
        PxLog.Error(PREFIX + msg);
    }
}
