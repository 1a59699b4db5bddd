/*
 * Tracks live activities on a stack of weak references and uses its size to tell
 * ComponentInitializer when the first activity starts and the last one ends. onCreate reports the
 * size before pushing, and onDestroyed removes before checking for emptiness, so both edges are
 * seen as a count of 0. Weak references keep the stack from holding activities alive.
 */
package com.tencent.tga.liveplugin.live.common;

import android.app.Activity;

import com.tencent.tme.log.TMELog;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 *
 * 管理tv优化时的初始化逻辑
 */
public class LifecycleTaskManager {
    private static final String TAG = "LifecycleTaskManager";
    private static final Stack<WeakReference<Activity>> mActivityTask = new Stack<>();


    /**
     * @param activity
     */
    public static void onCreate(Activity activity) {
        TMELog.i(TAG, "onCreate is called:" + activity.getClass().getName() + "，mActivityTaskSize：" + mActivityTask.size());
        // Passing the size before addActivity is what makes the first activity appear as count 0.
        ComponentInitializer.getInstance().onTVOptimizeCreate(activity.getApplicationContext(), activity.getClass().getName(), mActivityTask.size());
        ComponentInitializer.getInstance().onActivityCreate(activity);
        //最后add到stack
        addActivity(activity);
    }


    public static void onDestroyed(Activity activity) {
        TMELog.i(TAG, "onDestroyed is called:" + activity.getClass().getName() + ",hasCode:" + activity.hashCode());
        removeActivity(activity);
        release(activity.getClass().getName());
    }

    /**
     * Only an empty stack triggers release, so the count passed here is always 0.
     */
    private static void release(String activityClassName) {
        if (mActivityTask.isEmpty()) {
            ComponentInitializer.getInstance().onTVOptimizeRelease(activityClassName, mActivityTask.size());
        }
    }

    /**
     * @return 堆栈中的最近一个activity
     */
    public static Activity getCurrentActivity() {
        // The top entry's activity may have been collected, in which case this returns null
        // although the stack is not empty.
        if (mActivityTask.isEmpty()) {
            return null;
        }
        WeakReference<Activity> weakReferenceActivity = mActivityTask.peek();
        return weakReferenceActivity.get();
    }

    private static void addActivity(Activity activity) {
        WeakReference weakReference = new WeakReference<>(activity);
        mActivityTask.push(weakReference);
        TMELog.d(TAG, "addActivity StackSize:" + mActivityTask.size() + ",addActivityHashCode:" + activity.hashCode());
    }

    /**
     * Matches entries by hashCode and removes every live entry with that hash, e.g. an activity
     * pushed twice is removed twice. Entries whose activity was already collected are skipped and
     * stay in the stack.
     */
    private static void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = mActivityTask.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> weakReference = iterator.next();
            Activity activityRef = weakReference.get();
            if (activityRef == null) {
                continue;
            }
            TMELog.d(TAG, "removeActivity weakActHashCode:" + activityRef.hashCode() + ",removeActivityHashCode:" + activity.hashCode());
            if (activityRef.hashCode() == activity.hashCode()) {
                iterator.remove();
            }
        }
        TMELog.d(TAG, "removeActivity StackSize:" + mActivityTask.size() + ",removeActivityHashCode:" + activity.hashCode());
    }
}
