/*
 * Receives a message from the log dispatch and filters it by priority. It then trims the tag,
 * attaches any stack trace and writes the result to the Android log in chunks.
 */
package com.jalnovel.gcloud.gem.utils.log;

import android.os.Build;
import android.util.Log;

import com.jalnovel.gcloud.gem.DeviceEnvironment;

/**
 *  Log node that writes to the Android log, splitting long messages into chunks
 *  and shortening tags on older system versions.
 */
public final class AndroidLogNode implements ILogNode
{
    // Longest chunk passed to Log.println at once
    private static final int MAX_LOG_LENGTH = 4 * 1000;

    /**
     * Tags longer than this are cut only when the device runs below Android N.
     */
    private static final int MAX_TAG_LENGTH = 23;

    @Override
    public void println(int priority, String tag, String msg, Throwable tr)
    {
        // Priorities such as ASSERT are dropped here and reach no output.
        if (Log.VERBOSE == priority || Log.DEBUG == priority || Log.INFO == priority || Log.WARN == priority || Log.ERROR == priority)
        {
            log(priority, tag, msg, tr);
        }
    }

    private void log(int priority, String tag, String msg, Throwable tr)
    {
        tag = getTag(tag);

        if (null == msg)
        {
            msg = "";
        }

        if (null != tr)
        {
            // The stack trace is appended before the length check, so a long trace can push the
            // message into the chunked path.
            msg = msg + '\n' + Log.getStackTraceString(tr);
        }

        if (MAX_LOG_LENGTH >= msg.length())
        {
            Log.println(priority, tag, msg);
        }
        else
        {
            // Each line is printed on its own with its '\n' dropped, and a line longer than the
            // limit is split. For example, in 9000 characters with '\n' at index 5000, the pieces
            // are [0,4000), [4000,5000) and [5001,9000).
            int lineHead = 0;
            int len = msg.length();
            while (lineHead < len)
            {
                int lineTail = msg.indexOf('\n', lineHead);
                if (-1 == lineTail)
                {
                    lineTail = len;
                }

                // A do-while is used so that an empty line, where lineTail equals lineHead, still
                // prints one empty entry.
                do
                {
                    int subTail = Math.min(lineTail, lineHead + MAX_LOG_LENGTH);
                    Log.println(priority, tag, msg.substring(lineHead, subTail));
                    lineHead = subTail;
                } while (lineHead < lineTail);

                ++lineHead; // lineHead point to '\n' now. so lineHead++
            }
        }
    }

    private String getTag(String tag)
    {
        if (null == tag)
        {
            tag = "";
        }

        // The sdk version is read from DeviceEnvironment, so it must be set before tags are
        // trimmed correctly.
        if (MAX_TAG_LENGTH < tag.length() && Build.VERSION_CODES.N > DeviceEnvironment.sdkVersion)
        {
            return tag.substring(0, MAX_TAG_LENGTH);
        }
        else
        {
            return tag;
        }
    }
}
