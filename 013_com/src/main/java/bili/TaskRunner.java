/*
 * Runs a Callable once and sends its outcome to a ResultSource as a result, a cancellation or the
 * thrown exception. If the CancelToken's source is already cancelled, the callable is skipped and
 * the outcome is a cancellation.
 */
package bili;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class TaskRunner implements Runnable {

    public final Callable callable;
    public final ResultSource completionSource;
    public final CancelToken cancellationToken;

    public TaskRunner(CancelToken cancellationToken, ResultSource completionSource, Callable callable) {
        this.cancellationToken = cancellationToken;
        this.completionSource = completionSource;
        this.callable = callable;
    }

    @Override
    public void run() {
        if (cancellationToken != null && cancellationToken.source.isCancelled()) {
            // Each trySet call returns false when the source already holds an outcome, and run
            // then throws IllegalStateException.
            if (!completionSource.source.trySetCancelled()) {
                throw new IllegalStateException("Cannot cancel a completed task.");
            }
        } else {
            try {
                ResultSource source = completionSource;
                Object result = callable.call();

                // A failure here throws inside the try, so the catch for Exception below receives
                // it and reports "Cannot set the error" instead.
                if (!source.source.trySetResult(result)) {
                    throw new IllegalStateException("Cannot set the result of a completed task.");
                }
            } catch (CancellationException e) {
                if (!completionSource.source.trySetCancelled()) {
                    throw new IllegalStateException("Cannot cancel a completed task.");
                }
            } catch (Exception e) {
                if (!completionSource.trySetException(e)) {
                    throw new IllegalStateException("Cannot set the error on a completed task.");
                }
            }
        }
    }
}
