package com.tencent.tga.livesdk.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs a task once per tag until the tag is removed, so a report fires once per showing.
 */
public class TaskScheduler {
    private static final Set<String> sTags = new HashSet<>();

    public static void scheduleJustOnce(String tag, Runnable task) {
        synchronized (sTags) {
            // add is false when the tag is already there. The task runs outside the lock, on the
            // caller's thread, and the tag stays even if the task throws.
            if (!sTags.add(tag)) {
                return;
            }
        }
        task.run();
    }

    public static void removeTag(String tag) {
        synchronized (sTags) {
            sTags.remove(tag);
        }
    }
}
