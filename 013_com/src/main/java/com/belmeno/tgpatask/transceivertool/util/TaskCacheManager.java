package com.belmeno.tgpatask.transceivertool.util;

import com.belmeno.tgpatask.transceivertool.json.TaskConfigSub;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Tasks received from the server, by task id, for the next round before the server answers. */
public class TaskCacheManager {
    private static final TaskCacheManager INSTANCE = new TaskCacheManager();
    /**
     * Insertion order is kept. Re-adding an id replaces its task without moving it in the order.
     */
    private final LinkedHashMap<String, TaskConfigSub> tasks = new LinkedHashMap<>();

    public static TaskCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addTaskCache(String taskId, TaskConfigSub task) {
        tasks.put(taskId, task);
    }

    /**
     * This returns a copy, so callers can iterate it while other threads add tasks.
     */
    public synchronized ArrayList<TaskConfigSub> getAllTask() {
        return new ArrayList<>(tasks.values());
    }
}
