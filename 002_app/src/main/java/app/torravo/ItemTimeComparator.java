/*
 * Orders tasks by task id in natural string order, whatever the class name suggests, and a null
 * task is treated the same as a null id.
 */
package app.torravo;

import java.util.Comparator;

public final class ItemTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        DefaultPostStrategy firstTask = (DefaultPostStrategy) first;
        String secondId = null;
        Comparable firstId;
        if (firstTask != null) {
            firstId = firstTask.taskId;
        } else {
            firstId = null;
        }
        DefaultPostStrategy secondTask = (DefaultPostStrategy) second;
        if (secondTask != null) {
            secondId = secondTask.taskId;
        }
        // Nulls sort first
        return firstId == secondId ? 0 : firstId == null ? -1 : secondId == null ? 1 : firstId.compareTo(secondId);
    }
}
