/*
 * Writes log lines under one Android tag. Each line carries a level letter, the game ID, the
 * thread ID, a sequence ID and the caller's file, line and method. Callers that pass no sequence
 * ID get one generated from the game ID, the current epoch second and a running counter, and
 * setGameID changes the ID used by all later lines.
 */
package com.syrotro.gcloud.msdk.pelronix.core.log;

import android.os.Process;
import android.util.Log;

import java.util.Locale;

/*
Logger
 */

public class MSDKPIXLogger {

    private static int gameID;
    private static final String TAG = "MSDKPIX";
    private static final String TYPE_DEBUG = "D";
    private static final String TYPE_ERROR = "E";
    private static final String TYPE_INFO = "I";
    private static final String TYPE_WARNING = "W";
    private static final int TRACE_STACK_DEPTH = 5;

    private static String format(String type, int gameID, String seqID, String content) {
        int threadID = Process.myTid();
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String fileName = "Unknown.java";
        int lineNum = -1;
        String method = "UnknownFunction";
        // Picks the frame at index TRACE_STACK_DEPTH - 1 = 4, which skips the stack-capture
        // frames, format and the public level method to reach the logger's caller; shallower
        // stacks keep the placeholder file, line and method.
        if (stackTraceElements.length >= TRACE_STACK_DEPTH) {
            StackTraceElement targetElement = stackTraceElements[TRACE_STACK_DEPTH - 1];
            fileName = targetElement.getFileName();
            lineNum = targetElement.getLineNumber();
            method = targetElement.getMethodName();
        }
        // A null or empty seqID is replaced by a generated one, so the single-argument overloads
        // and blank IDs produce the same format.
        String seq = (seqID == null || seqID.length() <= 0)?genSeqID():seqID;
        return String.format(Locale.getDefault(),"[%s][MSDK][%d][%d][%s](%s:%d) %s : %s",
                type,gameID,threadID,seq,fileName,lineNum,method,content);
    }

    public static void d(String seqID,String message) {
        Log.d(TAG, format(TYPE_DEBUG,getGameID(),seqID, message));
    }

    public static void d(String message) {
        Log.d(TAG, format(TYPE_DEBUG,getGameID(),genSeqID(), message));
    }

    public static void i(String seqID,String message) {
        Log.i(TAG, format(TYPE_INFO,getGameID(),seqID, message));
    }

    public static void i(String message) {
        Log.i(TAG, format(TYPE_INFO,getGameID(),genSeqID(), message));
    }

    public static void w(String seqID,String message) {
        Log.w(TAG, format(TYPE_WARNING,getGameID(),seqID, message));
    }

    public static void w(String message) {
        Log.w(TAG, format(TYPE_WARNING,getGameID(),genSeqID(), message));
    }

    public static void e(String seqID,String message) {
        Log.e(TAG, format(TYPE_ERROR,getGameID(),seqID, message));
    }

    public static void e(String message) {
        Log.e(TAG, format(TYPE_ERROR,getGameID(),genSeqID(), message));
    }

    /**
     * Pre-incremented in genSeqID, so the first generated ID ends in 1; it is never reset, even
     * when the game ID changes.
     */
    private static int seqNum;

    private static String genSeqID() {
        // Composed of the game ID, a fixed middle block, the current time in whole seconds and the
        // counter; with game ID 7 at second 1000, the third call ends in "-1000-3".
        return String.format(Locale.getDefault(),"%d-00000000-0000-0000-0000-000000000000-%d-%d",
                getGameID(),
                System.currentTimeMillis() / 1000,
                ++seqNum);
    }

    public static void setGameID(int gameID) {
        MSDKPIXLogger.gameID = gameID;
    }

    private static int getGameID() {
        return gameID;
    }
}
