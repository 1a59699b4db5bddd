/*
 * Tracks a group of MediaTask objects to completion, sorting each finished task into a succeeded,
 * canceled or errored list. Each cancellation calls checkAllDone, which fires the listener's
 * onCompleted once the three lists together hold as many entries as the task list, and then marks
 * the group completed. When timeouts are enabled, a timeout runnable cancels every unfinished task
 * and wakes threads waiting on lock. checkAllDone removes that runnable from the handler and also
 * wakes those waiters.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResolveTaskGroup {
  public boolean started;
  public volatile boolean timedOut;
  public boolean completed;
  public volatile boolean timeoutEnabled;
  public boolean waitingForTimeout;
  public String tag;
  public TaskListener listener;
  public final List<MediaTask<?, ?>> erroredTasks;
  public final List<MediaTask<?, ?>> canceledTasks;
  public final List<MediaTask<?, ?>> succeededTasks;
  public final Object lock;

  public final Runnable timeoutTask;

  public int updatedCount;
  public int counter;
  public String resolveId;

  public final List<MediaTask<?, ?>> tasks;

  public ResolveTaskGroup(List<? extends MediaTask<?, ?>> mTasks) {
    Intrinsics.checkNotNullParameter(mTasks, "mTasks");
    tasks = (List<MediaTask<?, ?>>) (List) mTasks;
    this.erroredTasks = new ArrayList<>(mTasks.size());
    this.canceledTasks = new ArrayList<>(mTasks.size());
    this.succeededTasks = new ArrayList<>(mTasks.size());
    this.lock = new Object();
    this.timeoutTask = new Runnable() {
      @Override
      public final void run() {
        // Does nothing if the group already completed. Otherwise timedOut is set before canceling,
        // so waiters woken by notifyAll see it.
        if (!ResolveTaskGroup.this.completed) {
          ResolveTaskGroup.this.timedOut = true;
          ResolveTaskGroup.this.cancelAll();
          synchronized (ResolveTaskGroup.this.lock) {
            ResolveTaskGroup.this.lock.notifyAll();
          }
        }
      }
    };
    this.resolveId = "";
  }

  /**
   * Tasks already canceled or completed are skipped, so none is added to the result lists twice.
   */
  public final void cancelAll() {
    // Marks the group started even when every task has already finished.
    this.started = true;
    for (MediaTask<?, ?> mediaTask : this.tasks) {
      if (!mediaTask.canceled && !mediaTask.completed) {
        // The task is released before it is recorded as canceled. cancelTask calls checkAllDone,
        // so the last canceled task can complete the group inside this loop.
        mediaTask.release();
        this.cancelTask(mediaTask);
      }
    }
  }

  public final void checkAllDone() {
    // Completion is judged by counting list entries, not by checking each task. With 3 tasks, 2
    // succeeded and 1 canceled give 3, so the group completes.
    if (this.succeededTasks.size() + this.canceledTasks.size() + this.erroredTasks.size() < this.tasks.size()) {
      return;
    }
    StringBuilder succeededNames = new StringBuilder("{");
    Iterator<MediaTask<?, ?>> iterator = this.succeededTasks.iterator();
    while (iterator.hasNext()) {
      succeededNames.append(iterator.next().getName());
      succeededNames.append(",");
    }
    succeededNames.append("}");
    StringBuilder canceledNames = new StringBuilder("{");
    Iterator<MediaTask<?, ?>> canceledIterator = this.canceledTasks.iterator();
    while (canceledIterator.hasNext()) {
      canceledNames.append(canceledIterator.next().getName());
      canceledNames.append(",");
    }
    canceledNames.append("}");
    StringBuilder erroredNames = new StringBuilder("{");
    Iterator<MediaTask<?, ?>> erroredIterator = this.erroredTasks.iterator();
    while (erroredIterator.hasNext()) {
      erroredNames.append(erroredIterator.next().getName());
      erroredNames.append(",");
    }
    erroredNames.append("}");
    PlayerLog.logInfo("PlayerResolveService", this.tag + ": all tasks completed: \nsucceed = " + succeededNames + ";\n canceled = " + canceledNames + "; \nerror = " + erroredNames);
    TaskListener listener = this.listener;
    if (listener != null) {
      listener.onCompleted(this.succeededTasks, this.canceledTasks, this.erroredTasks);
    }
    // completed is set only after onCompleted has returned.
    this.completed = true;
    if (this.timeoutEnabled) {
      Runnable runnable = this.timeoutTask;
      // Removing the scheduled timeout from handler 0 keeps it from canceling tasks after
      // completion. Setting timedOut and notifying lock then releases any waiter, whether the
      // group finished or timed out.
      HandlerThreads.getHandler(0).removeCallbacks(runnable);
      this.timedOut = true;
      synchronized (this.lock) {
        this.lock.notifyAll();
      }
    }
  }

  public final void cancelTask(MediaTask<?, ?> task) {
    Intrinsics.checkNotNullParameter(task, "task");
    PlayerLog.logInfo("PlayerResolveService", this.tag + ": task canceled, {task=" + task.getName() + "}");
    this.canceledTasks.add(task);
    // The canceled flag makes later cancelAll calls skip this task.
    task.canceled = true;
    TaskListener listener = this.listener;
    if (listener != null) {
      listener.onTaskCanceled(task);
    }
    this.checkAllDone();
  }

  public final void setResolveId(String value) {
    Intrinsics.checkNotNullParameter(value, "value");
    this.resolveId = value;
    for (MediaTask<?, ?> mediaTask : this.tasks) {
      mediaTask.groupId = value;
      if (mediaTask.updated) {
        // Counts tasks already flagged updated. The count grows on every call, so calling this
        // twice counts them twice.
        ++this.updatedCount;
      }
    }
    if (this.tag == null) {
      // A tag set earlier is kept; otherwise it is derived from the id, for example
      // ResolveEntry@abc for the id abc.
      this.tag = "ResolveEntry@" + value;
    }
  }
}
