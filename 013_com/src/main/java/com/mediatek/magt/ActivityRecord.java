/*
 * Records one activity's task id and latest lifecycle state code. It also counts how often the
 * activity was paused, resumed and destroyed, which lets the tracker tell whether it is still in
 * the foreground.
 */
package com.mediatek.magt;

import android.app.Activity;

public final class ActivityRecord {
    // 计数: [0]暂停次数, [1]恢复次数, [2]销毁次数
    public final int[] stateCount;
    public final int taskId;

    public int state;

    /**
     * Zeroes the counters, then passes the initial state through setState, so a record created by
     * a resume already counts one resume.
     */
    public ActivityRecord(final Activity activity, final int state) {
        this.stateCount = new int[3];
        this.taskId = activity.getTaskId();
        activity.hashCode();
        this.state = state;
        this.stateCount[2] = 0;
        this.stateCount[1] = 0;
        this.stateCount[0] = 0;
        this.setState(state);
    }

    public void setState(final int state) {
        this.state = state;
        switch (state) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                ++this.stateCount[1];
                break;
            case 4:
                ++this.stateCount[0];
                break;
            case 5:
                break;
            case 6:
                ++this.stateCount[2];
                break;
        }
    }
}
