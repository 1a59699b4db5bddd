package bili;

import java.util.List;

public interface TaskListener {
  /**
   * Reports the succeeded, canceled and failed tasks in one call once every task is done. The
   * onTask callbacks report single tasks.
   */
  void onCompleted(
      List<? extends MediaTask<?, ?>> succeeded,
      List<? extends MediaTask<?, ?>> canceled,
      List<? extends MediaTask<?, ?>> failed);

  void onTaskStarted(MediaTask<?, ?> task);

  void onTaskSucceeded(MediaTask<?, ?> task);

  void onTaskFailed(MediaTask<?, ?> task);

  void onTaskCanceled(MediaTask<?, ?> task);

  void onAllCompleted();

  void onTaskUpdated(MediaTask<?, ?> task);
}
