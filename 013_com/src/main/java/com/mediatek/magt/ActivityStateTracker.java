/*
 * Tracks the lifecycle of every activity in the app, grouped by task id and then by activity hash
 * code, and reports a foreground or background state to the native library when that state flips.
 * Each lifecycle callback passes a code from 1 (created) to 6 (destroyed) to updateActivityState,
 * which changes the shared nested map under its lock. A resume runs checkState at once, while a
 * pause schedules it two seconds later through StateCheckTask. As a result, a pause followed by a
 * resume within that window reports no background state.
 */
package com.mediatek.magt;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mediatek.magt.impl.NativeLibImpl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

public final class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Maps task id to a map of activity hash code to ActivityRecord; every read and write happens
     * while synchronized on this map.
     */
    public final HashMap activityRecords;
    /**
     * Last thread id seen on resume; it is -1 when the native library holder is null.
     */
    public int lastThreadId;
    /**
     * Wall-clock milliseconds before which checkState does nothing.
     */
    public long nextCheckTime;
    /**
     * Last reported code, 3 for foreground or 4 for background; starting at 3 means the first
     * report can only be a switch to background.
     */
    public int currentState;

    public ActivityStateTracker() {
        this.activityRecords = new HashMap();
        this.nextCheckTime = 0;
        this.lastThreadId = 0;
        this.currentState = 3;
    }

    public void checkState() {
        if (System.currentTimeMillis() >= this.nextCheckTime) {
            // Defaults to background (4) and becomes foreground (3) if any record counts as
            // active.
            int stateIndex = 4;
            int state3Activities;
            int nowId = 0;
            synchronized (this.activityRecords) {
                state3Activities = 0;
                final Iterator iterator = this.activityRecords.values().iterator();
                while (iterator.hasNext()) {
                    for (ActivityRecord activityRecord : (Collection<ActivityRecord>) ((HashMap) iterator.next()).values()) {
                        int flag = 0;
                        final int idx = StateUtils.stateToIndex(activityRecord.state);
                        // Indexes 0 to 2 (created, started, resumed) always count as active. Any
                        // other state counts only if the activity was resumed more often than
                        // paused; for example, two resumes and one pause still count.
                        if (idx != 0 && idx != 1 && idx != 2) {
                            final int[] stateCount = activityRecord.stateCount;
                            flag += ((stateCount[1] > stateCount[0]) ? 1 : 0);
                        } else {
                            flag += 1;
                        }
                        if (flag > 0) {
                            // Ends as the task id of the last active record visited, which depends
                            // on HashMap order; it stays 0 when nothing is active.
                            nowId = activityRecord.taskId;
                        }
                        state3Activities += flag;
                    }
                }
            }
            if (state3Activities > 0) {
                stateIndex = 3;
            }
            // Only transitions are reported; the index sent is the code minus one, so 2 for
            // foreground and 3 for background.
            if (this.currentState == stateIndex) return;
            this.currentState = stateIndex;
            int nowState = StateUtils.stateToIndex(this.currentState);
            final NativeLibImpl nativeLib = NativeLibHolder.nativeLib;
            if (nativeLib != null) {
                nativeLib.onStateChanged(nowId, nowState);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity unused) {
        updateActivityState(unused, 3);
        // Both branches leave lastThreadId equal to the id fetched on this resume.
        if (this.lastThreadId == 0) {
            int nowThreadId = -1;
            NativeLibImpl nativeLib = NativeLibHolder.nativeLib;
            if (nativeLib != null) {
                nowThreadId = nativeLib.getThreadId();
            }
            this.lastThreadId = nowThreadId;
        } else {
            int nowThreadId = -1;
            NativeLibImpl nativeLib = NativeLibHolder.nativeLib;
            if (nativeLib != null) {
                nowThreadId = nativeLib.getThreadId();
            }
            if (this.lastThreadId != nowThreadId) {
                this.lastThreadId = nowThreadId;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity unused, Bundle bundle) {
        updateActivityState(unused, 1);
    }

    @Override
    public void onActivityDestroyed(Activity unused) {
        updateActivityState(unused, 6);
    }

    @Override
    public void onActivityPaused(Activity unused) {
        updateActivityState(unused, 4);
    }

    @Override
    public void onActivitySaveInstanceState(Activity unused, Bundle outState) {
        
    }

    @Override
    public void onActivityStarted(Activity unused) {
        updateActivityState(unused, 2);
    }

    @Override
    public void onActivityStopped(Activity unused) {
        updateActivityState(unused, 5);
    }

    // 维护全局Activity状态
    public void updateActivityState(final Activity activity, int state) {
        // Keys use hashCode, so two activities in one task with equal hash codes share one record.
        final int taskId = activity.getTaskId();
        final int hash = activity.hashCode();
        synchronized (this.activityRecords) {
            // A destroy removes the record but keeps the task's inner map, even when it becomes
            // empty.
            if (state == 6) {
                // 移除Activity
                final HashMap map = (HashMap) this.activityRecords.get(taskId);
                if (map != null) {
                    map.remove(hash);
                }
            } else if (this.activityRecords.containsKey(taskId)) {
                final HashMap map = (HashMap) this.activityRecords.get(taskId);
                // 更新Activity状态
                if (map != null) {
                    // An activity first seen in a known task gets a new record; otherwise setState
                    // advances the existing one.
                    if (!map.containsKey(hash)) {
                        map.put(hash, new ActivityRecord(activity, state));
                    } else {
                        final ActivityRecord activityRecord = (ActivityRecord) map.get(hash);
                        if (activityRecord != null) {
                            activityRecord.setState(state);
                        }
                    }
                }
            } else {
                // 添加Activity
                final HashMap value = new HashMap();
                value.put(hash, new ActivityRecord(activity, state));
                this.activityRecords.put(taskId, value);
            }
        }
        final long currentTimeMillis = System.currentTimeMillis();
        // The map is updated regardless, but no check is run or scheduled until
        // MAGTInitProvider.instance is set.
        if (MAGTInitProvider.instance == null) return;
        switch (state) {
            case 3:
                this.nextCheckTime = currentTimeMillis;
                this.checkState();
                break;
            // Moves nextCheckTime two seconds ahead and starts a new Timer thread per pause for a
            // single delayed check.
            case 4:
                this.nextCheckTime = currentTimeMillis + 2000L;
                new Timer().schedule(new StateCheckTask(this), 2000L);
                break;
        }
    }
}
