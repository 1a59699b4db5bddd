/*
 * Writes log records to Android's Log, keeping only priorities VERBOSE through ERROR (2 to 6).
 * Tags are cut to 23 characters on releases before API 24. A stack trace is appended to the body
 * when a throwable is given. Bodies longer than 4000 characters are printed in several calls:
 * first split at newlines, then any line that is still too long is cut into 4000-character slices.
 */
package com.tencent.gcloud.httpdns.base.log;

import android.os.Build;
import android.util.Log;

public final class AndroidLogNode implements ILogNode {
    private static final int MAX_LOG_LENGTH = 4000;
    private static final int MAX_TAG_LENGTH = 23;

    private void log(int priority, String tag, String body, Throwable throwable) {
        String useTag = getTag(tag);
        String useBody = body == null ? "" : body;
        if (throwable != null) {
            useBody = useBody + '\n' + Log.getStackTraceString(throwable);
        }
        if (4000 >= useBody.length()) {
            Log.println(priority, useTag, useBody);
        } else {
            int i = 0;
            int length = useBody.length();
            while (i < length) {
                // When there is no further newline, the rest of the body is treated as one final
                // line.
                int newline = useBody.indexOf('\n', i);
                if (-1 == newline) {
                    newline = length;
                }
                // A 9000-character line with no newline prints 0–4000, then 4000–8000, then
                // 8000–9000.
                do {
                    int end = Math.min(newline, i + 4000);
                    String part = useBody.substring(i, end);
                    Log.println(priority, useTag, part);
                    i = end;
                } while (i < newline);
                // Steps past the newline itself, so it does not begin the next printed part.
                i++;
            }
        }
    }

    @Override
    public void println(int priority, String tag, String body, Throwable throwable) {
        // ASSERT (7) and any other value are silently dropped.
        if (priority == 2 || priority == 3 || priority == 4 || priority == 5 || priority == 6) {
            log(priority, tag, body, throwable);
        }
    }

    private String getTag(String tag) {
        if (tag == null) {
            tag = "";
        }
        if (23 >= tag.length() || Build.VERSION.SDK_INT >= 24) {
            return tag;
        }
        return tag.substring(0, 23);
    }
}
