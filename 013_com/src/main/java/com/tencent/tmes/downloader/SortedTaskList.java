/*
 * Keeps download tasks in a synchronized LinkedList that is fully re-sorted after each add or
 * remove, so index 0 is the next task to run. Order is by priority ordinal, then state ordinal,
 * then earliest createTimeMs. Methods that iterate lock the list, and callers of getTasks must do
 * the same.
 */
package com.tencent.tmes.downloader;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 利用LinkedList和Collections.sort组合实现优先级队列。
 * 只要注意添加、移除任务时，需要重新对队列进行排序调整即可。
 */
class SortedTaskList {
    private static final String TAG = "SortedTaskList|aston";
    //线程安全列表
    private List<DownloadTask> tasks = Collections.synchronizedList(new LinkedList<DownloadTask>());
    private TaskComparator taskComparator = new TaskComparator();

    /**
     * The insert and the sort take the lock separately, so for a short moment another thread can
     * see the list unsorted.
     */
    public boolean add(DownloadTask task) {
        boolean result = tasks.add(task);
        synchronized (tasks) {//注意使用synchronized锁。遍历时必须进行手动同步,不然也会崩溃
            Collections.sort(tasks, taskComparator);
        }
        return result;
    }

    public boolean remove(DownloadTask task) {
        boolean result = tasks.remove(task);
        synchronized (tasks) {//注意使用synchronized锁。遍历时必须进行手动同步,不然也会崩溃
            Collections.sort(tasks, taskComparator);
        }
        return result;
    }

    /**
     * Returns null when empty; otherwise the head, the task with the smallest priority ordinal.
     */
    public DownloadTask first() {
        if (tasks.isEmpty()) {
            return null;
        }
        return tasks.get(0);
    }

    public void clear() {
        tasks.clear();
    }

    public boolean isEmpty() {
        return tasks.isEmpty();
    }

    public int size() {
        return tasks.size();
    }

    /**
     * Returns the first task with an equal originUrl; a null url matches nothing.
     */
    public DownloadTask getTaskByUrl(String url) {
        synchronized (tasks) {//注意使用synchronized锁。遍历时必须进行手动同步,不然也会崩溃
            for (DownloadTask task : tasks) {
                if (task.originUrl != null && task.originUrl.equals(url)) {
                    return task;
                }
            }
        }
        return null;
    }

    public int getNormalTaskCount() {
        int count = 0;
        synchronized (tasks) {//注意使用synchronized锁。遍历时必须进行手动同步,不然也会崩溃
            for (DownloadTask task : tasks) {
                if (task.priority == DownloadTask.TGATaskPriority.PRIORITY_NORMAL) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getHighTaskCount() {
        int count = 0;
        synchronized (tasks) {//注意使用synchronized锁。遍历时必须进行手动同步,不然也会崩溃
            for (DownloadTask task : tasks) {
                if (task.priority == DownloadTask.TGATaskPriority.PRIORITY_HIGH) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns the live list, not a copy; iterating over it needs its monitor held, and removals
     * made through it skip the re-sort.
     */
    public List<DownloadTask> getTasks() {
        return tasks;
    }

    /**
     * 自定义一个任务排序器
     */
    private static class TaskComparator implements Comparator<DownloadTask> {
        /**
         * Example: two NORMAL Waiting tasks created at 1000 and 2000 ms compare as -1, so the
         * older one comes first; tasks of different priority are ordered by priority ordinal
         * whatever their state or time.
         */
        @Override
        public int compare(DownloadTask task1, DownloadTask task2) {
            if (task1 == task2) return 0;
            int result;
            if (task1.priority == task2.priority) {
                if (task1.state == task2.state) {
                    long t1 = task1.createTimeMs;
                    long t2 = task2.createTimeMs;
                    result = t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);//按创建时间先后顺序排序
                } else {
                    result = task1.state.ordinal() - task2.state.ordinal();//按状态排序
                }
            } else {
                result = task1.priority.ordinal() - task2.priority.ordinal();//按优先级排序
            }
            return result;
        }
    }
}
