/*
 * Runs groups of MediaTask objects (ResolveTaskGroup) on a shared pool of 8 threads and reacts to
 * their progress through a Handler. resolve and resolveSync give a group an id and store it,
 * either as the single primary entry when waitingForTimeout is set, cancelling the previous one,
 * or in the entries map. They then schedule each task with no pending prerequisites.
 * ResolveHandler receives messages carrying a MediaTask: 1 reports a start, 2 a failure and 3 a
 * success, which releases dependent tasks, while 4 reports a cancellation. Completed groups are
 * dropped. release sets stopped, drops queued messages and cancels every group, and start clears
 * stopped.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class PlayerResolveService implements PlayerService {

    /**
     * Non-primary groups keyed by resolveId; an entry leaves the map only in handleMessage, once
     * its group reports completed.
     */
    public final Map<String, ResolveTaskGroup> entries = new HashMap<>();

    /**
     * At most one group is held here; storing a new waitingForTimeout group cancels the one it
     * replaces.
     */
    public ResolveTaskGroup primaryEntry;

    /**
     * Static, so every service instance shares the same 8 threads; thread names follow the
     * "PlayerResolve-%d" pattern given to NamedThreadFactory.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(8, new NamedThreadFactory(Executors.defaultThreadFactory(), "PlayerResolve-%d", new AtomicLong(), null, null, null));

    /**
     * Static, so ids stay distinct across instances until the counter wraps.
     */
    public static final AtomicInteger idGenerator = new AtomicInteger(1);

    /**
     * While set, resolve and resolveSync log and return "" instead of registering the group.
     */
    public boolean stopped;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread creating the service,
     * so handleMessage runs there; the weak reference means messages arriving after the service is
     * collected are ignored.
     */
    public final ResolveHandler handler = new ResolveHandler(new WeakReference<>(this));

    public void cancel(String entryId) {
        Intrinsics.checkNotNullParameter(entryId, "entryId");
        PlayerLog.logInfo("PlayerResolveService", "cancel resolve entry...");
        String msg;
        // The primary group is matched by comparing ids before the map is searched; an unknown id
        // is only logged. A cancelled group is not removed here but later in handleMessage.
        if (TextUtils.equals(entryId, primaryEntry == null ? null : primaryEntry.resolveId)) {
            if (primaryEntry != null) {
                primaryEntry.cancelAll();
            }
            msg = "primary resolve entry: " + (primaryEntry == null ? null : primaryEntry.tag) + " canceled";
        } else {
            final ResolveTaskGroup t = entries.get(entryId);
            if (t == null) {
                msg = "could not found a entry for id: " + entryId;
            } else {
                t.cancelAll();
                msg = "cancel entry: " + t;
            }
        }
        PlayerLog.logInfo("PlayerResolveService", msg);
    }

    @Override
    public PlayerServiceManager.ServiceConfig serviceConfig() {
        return DanmakuSettingsKt.serviceConfig(this);
    }

    public String resolve(final ResolveTaskGroup entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        if (stopped) {
            PlayerLog.logInfo("PlayerResolveService", "service is stopped");
            return "";
        }
        final String id;
        id = nextId();
        // The id must be assigned before storing, because the map below is keyed by
        // entry.resolveId.
        entry.setResolveId(id);
        PlayerLog.logInfo("PlayerResolveService", "start resolve: " + entry.tag);
        if (entry.waitingForTimeout) {
            PlayerLog.logWarning("PlayerResolveService", "primary entry changed: old = " + primaryEntry + ", new = " + entry);
            if (primaryEntry != null) {
                primaryEntry.cancelAll();
            }
            primaryEntry = entry;
        } else {
            entries.put(entry.resolveId, entry);
        }
        // Every task gets this service's handler so its messages come back here; tasks still
        // waiting on prerequisites are scheduled later, from the success branch of handleMessage.
        for (final MediaTask task : entry.tasks) {
            task.handler = handler;
            if (task.pending.isEmpty()) {
                scheduleTask(task);
            }
        }
        return id;
    }

    /**
     * Registers and schedules like resolve, then blocks the caller. The wait ends only when other
     * code sets entry.timedOut and notifies entry.lock; with timeout <= 0 no timeout task is
     * posted, so ending the wait rests on that code alone.
     */
    public String resolveSync(final ResolveTaskGroup entry, final long timeout) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        if (stopped) {
            PlayerLog.logInfo("PlayerResolveService", "service is stopped");
            return "";
        }
        final String id;
        id = nextId();
        entry.setResolveId(id);
        PlayerLog.logInfo("PlayerResolveService", "start resolve sync: " + entry.tag);
        if (entry.waitingForTimeout) {
            PlayerLog.logWarning("PlayerResolveService", "primary entry changed: old = " + primaryEntry + ", new = " + entry);
            if (primaryEntry != null) {
                primaryEntry.cancelAll();
            }
            primaryEntry = entry;
        } else {
            entries.put(entry.resolveId, entry);
        }
        // These flags are set before the tasks are scheduled, so a result that arrives before the
        // wait below begins still ends it.
        entry.timedOut = false;
        entry.timeoutEnabled = true;
        for (final MediaTask task : entry.tasks) {
            task.handler = handler;
            if (task.pending.isEmpty()) {
                scheduleTask(task);
            }
        }
        // The group's timeoutTask runs on HandlerThreads.getHandler(0) after timeout milliseconds.
        if (timeout > 0L) {
            final Runnable timeoutTask = entry.timeoutTask;
            HandlerThreads.getHandler(0).postDelayed(timeoutTask, timeout);
        }
        try {
            synchronized (entry.lock) {
                // The loop re-checks the flag after each wakeup, so a notify without timedOut set
                // keeps waiting.
                while (!entry.timedOut) {
                    entry.lock.wait();
                }
            }
        } catch (InterruptedException e) {
            // The InterruptedException is rethrown as is, even though the method does not declare
            // it.
            throw sneakyThrow(e);
        }
        return id;
    }

    @Override
    public void setPlayerContainer(PlayerContainer playerContainer) {
        Intrinsics.checkNotNullParameter(playerContainer, "playerContainer");
    }

    @Override
    public void start(PlayerServiceParams settings) {
        PlayerLog.logInfo("PlayerResolveService", "PlayerResolveService start...");
        stopped = false;
    }

    public void scheduleTask(final MediaTask<?, ?> task) {
        PlayerLog.logInfo("PlayerResolveService", "schedule task: " + task.getName());
        // The pool can still shut down after this check, so a rejection is caught and logged; the
        // task is then not run.
        if (!executor.isShutdown() && !executor.isTerminated()) {
            try {
                executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // A task may complete or be cancelled between scheduling and running, so
                        // the flag is checked again on the pool thread.
                        if (task.completed) {
                            PlayerLog.logInfo("PlayerResolveService", "task isCompleted, why? should be canceled");
                        } else {
                            PlayerLog.logInfo("PlayerResolveService", "start run task: " + task.getName());
                            task.execute();
                        }
                    }
                });
            } catch (RejectedExecutionException e) {
                PlayerLog.logWarning("PlayerResolveService", "executor is shut down when execute task!!!");
            }
            return;
        }
        PlayerLog.logInfo("PlayerResolveService", "can not run task, executor is shut down!");
    }

    // Ids wrap back to 1 once they pass 0xFFFFFF.
    public String nextId() {
        int c;
        int next;
        // Compare-and-set loop that returns the value held before the step; the first id is "1",
        // and with 16777215 stored the next stored value is 1 while "16777215" is returned.
        do {
            c = idGenerator.get();
            if ((next = c + 1) > 16777215) {
                next = 1;
            }
        }
        while (!idGenerator.compareAndSet(c, next));
        return String.valueOf(c);
    }

    @Override
    public void release() {
        PlayerLog.logInfo("PlayerResolveService", "PlayerResolveService stop...");
        stopped = true;
        // Drops queued start, error and success messages so none of them is processed after stop.
        handler.removeMessages(2);
        handler.removeMessages(1);
        handler.removeMessages(3);
        if (primaryEntry != null) {
            primaryEntry.cancelAll();
        }
        // Groups are cancelled, but neither the map nor primaryEntry is cleared here.
        for (final Map.Entry<String, ResolveTaskGroup> entry : entries.entrySet()) {
            entry.getValue().cancelAll();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ResolveHandler extends Handler {

        public final WeakReference<PlayerResolveService> service;

        public ResolveHandler(final WeakReference<PlayerResolveService> service) {
            super();
            Intrinsics.checkNotNullParameter(service, "service");
            this.service = service;
        }

        @Override
        public void handleMessage(final Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            final Object obj = msg.obj;
            // Messages whose obj is not a MediaTask are ignored.
            final MediaTask task = (MediaTask) (!(obj instanceof MediaTask) ? null : obj);
            if (task != null) {
                final PlayerResolveService s;
                if ((s = this.service.get()) != null) {
                    // The task's groupId is matched against the primary group first, then the map;
                    // a group that was removed already makes the message a no-op.
                    final ResolveTaskGroup entry = TextUtils.equals(task.groupId, (s.primaryEntry == null) ? null : s.primaryEntry.resolveId) ? s.primaryEntry : s.entries.get(task.groupId);
                    if (entry == null) {
                        PlayerLog.logWarning("PlayerResolveService", "may be this entry is canceled, could not find a entry for id = " + task.groupId + ", abort!!!");
                        return;
                    }
                    // When the group's started flag is set, the message type is ignored: an
                    // unfinished task is cancelled and no listener is called.
                    if (entry.started) {
                        if (!task.completed) {
                            entry.cancelTask(task);
                        }
                    } else {
                        switch (msg.what) {
                            case 4:
                                Intrinsics.checkNotNullParameter(task, "task");
                                if (!task.completed) {
                                    if (entry.listener != null) {
                                        entry.listener.onTaskCanceled(task);
                                    }
                                    break;
                                }
                                break;
                            case 3:
                                // Each dependent drops this task from its pending set and runs
                                // once the set is empty; e.g. with pending {A, B}, A's success
                                // leaves {B}, and only B's success schedules it. Clearing
                                // dependents afterwards stops a repeated message from scheduling
                                // them again.
                                for (final Iterator iterator = task.dependents.iterator(); iterator.hasNext(); ) {
                                    final MediaTask dt = (MediaTask) iterator.next();
                                    Intrinsics.checkNotNullParameter(task, "dt");
                                    dt.pending.remove(task);
                                    if (dt.pending.isEmpty()) {
                                        s.scheduleTask(dt);
                                    }
                                }
                                task.dependents.clear();
                                Intrinsics.checkNotNullParameter(task, "task");
                                final StringBuilder sb = new StringBuilder();
                                sb.append(entry.tag);
                                sb.append(": task execute succeed, {task=");
                                sb.append(task.getName());
                                sb.append("}");
                                PlayerLog.logInfo("PlayerResolveService", sb.toString());
                                entry.succeededTasks.add(task);
                                task.completed = true;
                                if (entry.listener != null) {
                                    entry.listener.onTaskSucceeded(task);
                                }
                                // counter counts successful tasks that have updated set;
                                // onAllCompleted fires when it equals updatedCount, e.g. on the
                                // second such success when updatedCount is 2.
                                if (task.updated) {
                                    ++entry.counter;
                                }
                                if (entry.updatedCount == entry.counter && entry.listener != null) {
                                    entry.listener.onAllCompleted();
                                }
                                entry.checkAllDone();
                                break;
                            case 2:
                                Intrinsics.checkNotNullParameter(task, "task");
                                final StringBuilder sb2 = new StringBuilder();
                                sb2.append(entry.tag);
                                sb2.append(": task execute error, {task=");
                                sb2.append(task.getName());
                                sb2.append(", errorMsg=");
                                final Object error = task.getError();
                                sb2.append(error != null ? error.toString() : null);
                                sb2.append('}');
                                PlayerLog.logInfo("PlayerResolveService", sb2.toString());
                                entry.erroredTasks.add(task);
                                task.completed = true;
                                // A failed task with updated set cancels the whole group before
                                // onTaskFailed is called.
                                if (task.updated) {
                                    entry.cancelAll();
                                }
                                if (entry.listener != null) {
                                    entry.listener.onTaskFailed(task);
                                }
                                entry.checkAllDone();
                                break;
                            case 1:
                                if (entry.listener != null) {
                                    entry.listener.onTaskStarted(task);
                                    break;
                                }
                                break;
                        }
                    }
                    // After any message, a group whose completed flag is set leaves the primary
                    // slot and the map, so later messages for it are dropped at the lookup above.
                    if (entry.completed) {
                        if (Intrinsics.areEqual(entry, s.primaryEntry)) {
                            s.primaryEntry = null;
                        }
                        s.entries.remove(entry.resolveId);
                    }
                }
            }
        }
    }
}
