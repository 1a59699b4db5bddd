/*
 * Sends SDK log messages to a native logger once NDKHelper reports native code ready, and to
 * MSDKPIXLogger before that. The static flags isCloseLog and isDebug gate output: a closed log
 * drops every message from e, w, i and d, and i and d also need debug on. Setters keep the flag in
 * Java and pass it to native code only if native is ready at that moment. The three-argument
 * nativeXLog adds the caller's file, line and method, taken from the stack, before calling the
 * native entry point.
 */
package com.syrotro.gcloud.msdk.pelronix.core.tools;

import com.syrotro.gcloud.msdk.pelronix.core.NDKHelper;
import com.syrotro.gcloud.msdk.pelronix.core.log.MSDKPIXLogger;

public class MSDKLog {

    private static final String TAG = "MSDKPIX";

    /**
     * Numeric levels given to the native logger; e, w, i and d send 4, 3, 2 and 1.
     */
    public static final int DEBUG_LEVEL = 1;
    public static final int INFO_LEVEL = 2;
    public static final int WARN_LEVEL = 3;
    public static final int ERROR_LEVEL = 4;
    public static final int NONE_LEVEL = 5;

    static int level = ERROR_LEVEL;


    static Boolean isCloseLog = false;

    static Boolean isDebug = false;

    public static boolean getIsDebug() {
        return isDebug;
    }

    public static boolean getIsCloseLog() {
        return isCloseLog;
    }

    /**
     * The Java flag changes at once, but when native code is not ready yet, this call does not
     * pass the value to the native side.
     */
    public static void setIsCloseLog(boolean isCloseLog) {
        MSDKLog.isCloseLog = isCloseLog;
        if (NDKHelper.isCppReady()) {
            nativeSetIsCloseLog(isCloseLog);
        }
    }

    public static void setIsDebug(boolean isDebug) {
        MSDKLog.isDebug = isDebug;
        if (NDKHelper.isCppReady()) {
            nativeSetIsDebug(isDebug);
        }
    }

    /**
     * Nothing is kept in Java, so a call made before native code is ready has no effect.
     */
    public static void setIsUseXLog(boolean isUseXLog) {
        if (NDKHelper.isCppReady()) {
            nativeUseXLog(isUseXLog);
        }
    }

    /**
     * As with setIsUseXLog, the game id is dropped when native code is not ready.
     */
    public static void setGameID(int gameId) {
        if (NDKHelper.isCppReady()) {
            nativeSetGameID(gameId);
        }
    }

    public static void e(String log, String message) {
        if (getIsCloseLog()) {
            return;
        }
        if (NDKHelper.isCppReady()) {
            MSDKLog.nativeXLog(ERROR_LEVEL, log, message);
        } else {
            MSDKPIXLogger.e(log, message);
        }
    }


    public static void w(String log, String message) {
        if (getIsCloseLog()) {
            return;
        }
        if (NDKHelper.isCppReady()) {
            MSDKLog.nativeXLog(WARN_LEVEL, log, message);
        } else {
            MSDKPIXLogger.w(log, message);
        }
    }

    public static void i(String log, String message) {
        // Info and debug messages need both an open log and debug mode.
        if (getIsCloseLog() || !getIsDebug()) {
            return;
        }
        if (NDKHelper.isCppReady()) {
            MSDKLog.nativeXLog(INFO_LEVEL, log, message);
        } else {
            MSDKPIXLogger.i(log, message);
        }
    }

    public static void d(String log, String message) {
        if (getIsCloseLog() || !getIsDebug()) {
            return;
        }
        if (NDKHelper.isCppReady()) {
            MSDKLog.nativeXLog(DEBUG_LEVEL, log, message);
        } else {
            MSDKPIXLogger.d(log, message);
        }
    }



    /**
     * Takes file, line and function from its caller instead of the stack, calls the native logger
     * directly with no MSDKPIXLogger fallback, and truncates line to int, so 12.9 becomes 12.
     */
    public static void logging(long logLevel, String module, String file, double line, String function, String content) {
        if (getIsCloseLog()) {
            return;
        }

        // Null or empty strings become empty so that no null reaches the native call.
        file = file == null || file.isEmpty() ? "" : file;
        content = content == null || content.isEmpty() ? "" : content;
        function = function == null || function.isEmpty() ? "" : function;
        module = module == null || module.isEmpty() ? "" : module;

        MSDKLog.nativeXLog((int) logLevel, module, file, (int) line, function, content);
    }



    private static void nativeXLog(int level, String tag, String message) {
        try {
            tag = tag == null || tag.isEmpty() ? "" : tag;
            message = message == null || message.isEmpty() ? "" : message;
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String fileName = "Unknown.java";
            int lineNumber = -1;
            String functionName = "UnknownFunction";
            // With fewer than five frames, the placeholder file name, line -1 and placeholder
            // function name are sent.
            if (stackTrace.length >= 5) {
                // Frame 4 is the code that called the public MSDKLog logging method (e/w/i/d).
                StackTraceElement element = stackTrace[4];
                fileName = element.getFileName();
                fileName = fileName != null ? fileName : "Unknown.java";
                lineNumber = element.getLineNumber();
                functionName = element.getMethodName();
                functionName = functionName != null ? functionName : "UnknownFunction";
            }
            // Any exception here, including one from the native call, is swallowed, so logging
            // does not throw into the caller.
            MSDKLog.nativeXLog(level, tag, fileName, lineNumber, functionName, message);
        } catch (Exception e) {

        }
    }

    private static native void nativeSetGameID(int gameID);

    private static native void nativeUseXLog(boolean isUseXLog);

    private static native void nativeSetIsCloseLog(boolean isCloseLog);

    private static native void nativeSetIsDebug(boolean isDebug);

    private static native void nativeXLog(int level, String tag, String log, int lineNumber, String functionName, String message);

}
