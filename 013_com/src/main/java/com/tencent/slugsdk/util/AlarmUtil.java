/*
 * Schedules a one-off exact alarm that fires the given PendingIntent at a time on the
 * elapsed-realtime clock, waking the device if it is asleep.
 */
package com.tencent.slugsdk.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

public class AlarmUtil {
    public static void addAlarm(Context context, long firstTime, PendingIntent operation) {
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, operation);
    }
}
