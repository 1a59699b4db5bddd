/*
 * Keeps a cancellation flag and a closed flag behind one lock, and refuses to report cancellation
 * once closed. Close succeeds only when no pending task is queued; it then clears the queue and
 * marks the object closed.
 */
package bili;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CancellableResource implements Closeable {

    public final Object lock = new Object();
    public boolean cancellationRequested;
    public boolean closed;

    public final List<ThrowingCloseable> pendingTasks = new ArrayList<>();

    public CancellableResource() {
        ExecutorHolder.getScheduler();
    }

    public boolean isCancellationRequested() {
        synchronized (lock) {
            // checkNotClosed does no locking of its own, so callers must already hold lock for its
            // read of closed to be consistent.
            checkNotClosed();
            return cancellationRequested;
        }
    }

    public final void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Object already closed");
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            // A second close returns here without touching the task list, so repeated close calls
            // are harmless.
            if (closed) {
                return;
            }
            Iterator<ThrowingCloseable> iterator = pendingTasks.iterator();
            if (iterator.hasNext()) {
                // closing a pending task is not supported
                iterator.next().getClass();
                throw null;
            }
            pendingTasks.clear();
            closed = true;
        }
    }

    @Override
    public String toString() {
        // Goes through isCancellationRequested, so printing a closed instance throws
        // IllegalStateException.
        return String.format(Locale.US, "%s@%s[cancellationRequested=%s]", CancellableResource.class.getName(), Integer.toHexString(hashCode()), Boolean.toString(isCancellationRequested()));
    }
}
