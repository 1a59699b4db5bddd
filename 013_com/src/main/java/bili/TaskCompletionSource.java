/*
 * Completes its shared SourceState with a failure at most once, under the state's lock.
 * trySetException returns false if the state was already completed. Otherwise it records the
 * exception, wakes waiting threads, notifies listeners and returns true.
 */
package bili;

public class TaskCompletionSource<TResult> {
  public final SourceState<TResult> source = new SourceState<>();

  public boolean trySetException(Exception jException) {
    SourceState<TResult> sourceState = this.source;
    synchronized (sourceState.lock) {
      boolean bl2 = false;
      if (!sourceState.completed) {
        sourceState.completed = true;
        sourceState.exception = jException;
        sourceState.successful = false;
        sourceState.lock.notifyAll();
        sourceState.notifyListeners();
        bl2 = true;
      }
      return bl2;
    }
  }
}
