/*
 * Tracks tracker requests in pending and running lists shared through the static INSTANCE, removes
 * requests from them by requestId, and tops up a caller's task list with reports read from a
 * ReportDatabase. The removal methods return true only when every given task matched an entry, and
 * fillTasks loads just enough rows to bring the list toward 120 while dropping rows whose id is
 * already in it.
 */
package bili;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DownloadQueue {
    public LinkedList<TrackerRequest> pending = new LinkedList<>();
    public LinkedList<TrackerRequest> running = new LinkedList<>();
    public static DownloadQueue INSTANCE = new DownloadQueue();

    /**
     * Deletes matching ids from the running list; an empty input returns false.
     */
    public boolean removeFromPending(List<TrackerRequest> todo) {
        if (todo.isEmpty()) {
            return false;
        }
        Iterator<TrackerRequest> iter = todo.iterator();
        boolean result = true;
        while (iter.hasNext()) {
            TrackerRequest task = iter.next();
            // Every task is removed; a miss only clears the result.
            result = removeById(task, running) && result;
        }
        return result;
    }

    /**
     * An empty input returns false, as in removeFromPending.
     */
    public boolean removeFromRunning(List<TrackerRequest> todo) {
        if (todo.isEmpty()) {
            return false;
        }
        boolean result = true;
        Iterator<TrackerRequest> iter = todo.iterator();
        while (iter.hasNext()) {
            TrackerRequest task = iter.next();
            // Removes from pending despite the name; every task is removed, as
            // above.
            result = removeById(task, pending) && result;
        }
        return result;
    }

    // Removes the first entry with the task's id; a null task is never found.
    private static boolean removeById(TrackerRequest task, LinkedList<TrackerRequest> list) {
        if (task == null) {
            return false;
        }
        Iterator<TrackerRequest> iter = list.iterator();
        while (iter.hasNext()) {
            // Only the first entry with a matching id goes per task, so a duplicate id stays in
            // the list.
            if (iter.next().requestId == task.requestId) {
                iter.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Flag 2 reads forced reports and any other value reads unforced ones. Example: with 100 tasks
     * up to 20 rows are loaded; if 5 of them share ids with existing tasks they are dropped and
     * 115 tasks remain. With 120 or more tasks nothing is loaded.
     */
    @WorkerThread
    public final void fillTasks(@NonNull ReportDatabase database, List<TrackerRequest> todo, int flag) {
        int freeSlots = 120 - todo.size();
        if (freeSlots > 0) {
            ArrayList<TrackerRequest> load = flag != 2 ? database.loadUnforcedReports(freeSlots) : database.loadForcedReports(freeSlots);
            Iterator<TrackerRequest> iter = todo.iterator();
            while (iter.hasNext()) {
                TrackerRequest task = iter.next();
                Iterator<TrackerRequest> loadIter = load.iterator();
                // Every loaded row carrying the task's id is removed, not only the first, but
                // duplicates among the loaded rows themselves are kept.
                while (loadIter.hasNext()) {
                    if (loadIter.next().requestId == task.requestId) {
                        loadIter.remove();
                    }
                }
            }
            // New rows go after the existing tasks, which keep their order.
            todo.addAll(load);
        }
    }

    /**
     * Runs once for INSTANCE when the class loads, calling into NeuronManager at that point.
     */
    public DownloadQueue() {
        NeuronManager.getInstance().getConfig();
    }
}
