/*
 * Adapts android.util.Log-style priorities and tags to GCloudLog. Each call maps the priority, may
 * shorten the tag, appends any throwable's stack trace, and then sends the text to
 * GCloudLog.println whole or in pieces of at most MAX_LOG_LENGTH characters.
 */
package com.jalnovel.gcloud.gem.log;

import android.os.Build;
import android.util.Log;

import com.jalnovel.gcloud.gem.DeviceEnvironment;
import com.jalnovel.gcloud.gem.utils.log.ILogNode;

public final class GCloudLogNode implements ILogNode {
    /**
     * {@link android.util.Log}'s previous log size limit.
     */
    private static final int MAX_LOG_LENGTH = 4000;
    /**
     * {@link android.util.Log}'s pre-nougat tag length limit.
     */
    private static final int MAX_TAG_LENGTH = 23;

    @Override
    public void println(int priority, String tag, String msg, Throwable tr) {
        log(priority, tag, msg, tr);
    }

    private void log(int priority, String tag, String msg, Throwable tr) {
        tag = getTag(tag);
        priority = getPriority(priority);

        if (msg == null) {
            msg = "";
        }

        if (tr != null) {
            msg += '\n';
            msg += android.util.Log.getStackTraceString(tr);
        }

        // Text of 4000 characters or fewer goes out in one call, newlines included.
        if (MAX_LOG_LENGTH >= msg.length()) {
            GCloudLog.println(priority, tag, msg);
            return;
        }

        int msgStart = 0;
        int msgLength = msg.length();

        // Longer text is sent one line at a time with the newline dropped, and any line over 4000
        // characters is cut into 4000-character chunks; a 9000-character line with no newline goes
        // out as 4000, 4000 and 1000.
        while (msgStart < msgLength) {
            int newline = msg.indexOf('\n', msgStart);

            if (-1 == newline) {
                newline = msgLength;
            }

            // An empty line between two newlines still runs this body once and prints an empty
            // piece.
            do {
                int msgEnd = Math.min(newline, msgStart + MAX_LOG_LENGTH);

                GCloudLog.println(priority, tag, msg.substring(msgStart, msgEnd));

                msgStart = msgEnd;
            } while (msgStart < newline);

            // Skips the newline at msgStart; after the last line msgStart passes msgLength and the
            // outer loop ends.
            ++msgStart;
        }
    }

    private String getTag(String originalTag) {
        if (null == originalTag) {
            originalTag = "";
        }

        // Shortens the tag only when it is longer than 23 characters and the device runs below
        // Android N.
        if (MAX_TAG_LENGTH < originalTag.length() && Build.VERSION_CODES.N > DeviceEnvironment.sdkVersion) {
            return originalTag.substring(0, MAX_TAG_LENGTH);
        }

        return originalTag;
    }

    private int getPriority(int androidPriority) {
        switch (androidPriority) {
            case android.util.Log.DEBUG:
            case android.util.Log.VERBOSE:
                return GCloudLog.LOG_LEVEL_DEBUG;

            case android.util.Log.INFO:
                return GCloudLog.LOG_LEVEL_INFO;

            case android.util.Log.ERROR:
                return GCloudLog.LOG_LEVEL_ERROR;

            case android.util.Log.WARN:
                return GCloudLog.LOG_LEVEL_WARNING;

            // Any other priority, such as Log.ASSERT, maps to NONE, which GCloudLog.println drops.
            default:
                return GCloudLog.LOG_LEVEL_NONE;
        }
    }
}
