/*
 * Adapts ILogNode calls, which use android.util.Log priorities, to GCloudLog. It clamps the tag
 * and maps the priority to a GCloudLog level. It also appends any stack trace. Messages over 4000
 * characters are split into pieces at newlines and at 4000-character bounds.
 */
package com.tencent.gcloud.httpdns.log;

import android.os.Build;
import android.util.Log;

import com.tencent.gcloud.httpdns.base.log.ILogNode;

public final class GCloudLogNode implements ILogNode {
    private static final int MAX_LOG_LENGTH = 4000;//Max length for each log:4000.
    private static final int MAX_TAG_LENGTH = 23;

    @Override
    public void println(int level, String tag, String message, Throwable tr) {
        log(level, tag, message, tr);
    }

    private void log(int level, String tag, String message, Throwable tr){
        tag = getTag(tag);
        int priority = getPriority(level);

        if (message == null){
            // A null message becomes empty, so the length checks and substring calls below cannot
            // throw.
            message = "";
        }

        // Append the stack trace to the message.
        if (tr != null){
            message = message + "\n" + Log.getStackTraceString(tr);
        }

        // A message of up to 4000 characters, stack trace included, goes out in one call, with its
        // newlines kept.
        if (MAX_LOG_LENGTH >= message.length()){
            GCloudLog.println(priority, tag, message);
            return;
        }

        int i = 0;
        int length = message.length();

        // A 9000-character message with no newline is sent as pieces [0,4000), [4000,8000) and
        // [8000,9000). A newline at index 100 ends the first piece at 100, and i++ then skips the
        // newline character itself. Two adjacent newlines produce one empty piece.
        while (i < length){
            int newline = message.indexOf('\n', i);
            newline = (newline != -1) ? newline : length;
            do {
                int end = Math.min(newline, i + MAX_LOG_LENGTH);
                GCloudLog.println(priority, tag, message.substring(i, end));
                i = end;
            } while(i < newline);
            i++;
        }
    }

    private String getTag(String tag){
        if (tag == null){
            tag = "";
        }

        // Trim tag's length to within 23 for old android version.
        if (MAX_TAG_LENGTH < tag.length() && Build.VERSION.SDK_INT < 24){
            return tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }

    // Maps android.util.Log priorities to GCloudLog levels.
    private int getPriority( int level) {
        // VERBOSE is folded into debug. ASSERT and unknown values map to NONE, which
        // GCloudLog.println drops. The event level is never produced here.
        switch (level) {
            case Log.VERBOSE:
            case Log.DEBUG: return GCloudLog.LOG_LEVEL_DEBUG;
            case Log.INFO: return GCloudLog.LOG_LEVEL_INFO;
            case Log.WARN: return GCloudLog.LOG_LEVEL_WARNING;
            case Log.ERROR: return GCloudLog.LOG_LEVEL_ERROR;
            default: return GCloudLog.LOG_LEVEL_NONE;
        }
    }
}
