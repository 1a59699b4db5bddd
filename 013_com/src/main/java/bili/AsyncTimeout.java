/*
 * Schedules timeouts on one shared watchdog thread. enter links this node into a static queue that
 * starts at a sentinel and is sorted by time left, and exit unlinks it and reports whether the
 * watchdog reached it first. The watchdog waits on the class monitor until the front node is due,
 * unlinks it and calls timedOut outside the lock. Every queue change holds the AsyncTimeout.class
 * lock. After an idle interval with an empty queue, the watchdog clears head and stops, and the
 * next enter starts another one.
 */
package bili;

import okio.Timeout;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class AsyncTimeout extends Timeout {
    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    public static final long IDLE_TIMEOUT_NANOS;
    /**
     * Sentinel node whose next is the earliest timeout; it is null while no watchdog runs.
     */
    public static AsyncTimeout head;
    public boolean inQueue;
    public AsyncTimeout next;
    /**
     * Absolute System.nanoTime value at which the watchdog fires this node.
     */
    public long timeoutAt;

    public static final class Watchdog extends Thread {
        public Watchdog() {
            super("Okio Watchdog");
            setDaemon(true);
        }

        @Override
        public void run() {
            while (true) {
                try {
                    while (true) {
                        AsyncTimeout asyncTimeoutAwaitTimeout;
                        synchronized (AsyncTimeout.class) {
                            asyncTimeoutAwaitTimeout = AsyncTimeout.awaitTimeout();
                            if (asyncTimeoutAwaitTimeout == null) {
                                continue;
                            }
                            // The sentinel comes back only after a full idle wait on an empty
                            // queue; clearing head under the lock makes the next enter start a
                            // fresh watchdog.
                            if (asyncTimeoutAwaitTimeout == AsyncTimeout.head) {
                                AsyncTimeout.head = null;
                                return;
                            }
                        }
                        // Runs outside the lock so a slow timedOut does not hold up enter or exit
                        // on other threads.
                        asyncTimeoutAwaitTimeout.timedOut();
                    }
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    static {
        IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
    }

    // Caller must hold the AsyncTimeout.class lock.
    public static AsyncTimeout awaitTimeout() throws InterruptedException {
        if (head.next == null) {
            long jNanoTime = System.nanoTime();
            AsyncTimeout.class.wait(IDLE_TIMEOUT_MILLIS);
            // A notify or spurious wakeup returns null so the caller checks again; the thread
            // stops only after the whole idle time with the queue still empty.
            if (head.next != null || System.nanoTime() - jNanoTime < IDLE_TIMEOUT_NANOS) {
                return null;
            }
            return head;
        }
        long waitNanos = head.next.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            long waitMillis = waitNanos / 1000000;
            // Splits the wait into millis and leftover nanos: 2,500,000 ns waits 2 ms plus 500,000
            // ns.
            AsyncTimeout.class.wait(waitMillis, (int) (waitNanos - (1000000 * waitMillis)));
            return null;
        }
        // The due node is unlinked here, so a later cancelScheduled cannot find it and reports a
        // timeout.
        AsyncTimeout asyncTimeout = head.next;
        head.next = asyncTimeout.next;
        asyncTimeout.next = null;
        return asyncTimeout;
    }

    public void timedOut() {
    }

    public final boolean cancelScheduled() {
        if (!this.inQueue) {
            return false;
        }
        this.inQueue = false;
        synchronized (AsyncTimeout.class) {
            AsyncTimeout asyncTimeout = head;
            while (asyncTimeout != null) {
                AsyncTimeout nextNode = asyncTimeout.next;
                if (nextNode == this) {
                    asyncTimeout.next = this.next;
                    this.next = null;
                    return false;
                }
                asyncTimeout = nextNode;
            }
            // Not found: the watchdog already unlinked this node, so it timed out.
            return true;
        }
    }

    public final void enter() {
        if (this.inQueue) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        long jTimeoutNanos = timeoutNanos();
        boolean zHasDeadline = hasDeadline();
        // With neither a timeout nor a deadline, nothing is queued and inQueue stays false, so
        // exit will not throw.
        if (jTimeoutNanos == 0 && !zHasDeadline) {
            return;
        }
        this.inQueue = true;
        synchronized (AsyncTimeout.class) {
            if (head == null) {
                head = new AsyncTimeout();
                new Watchdog().start();
            }
            long jNanoTime = System.nanoTime();
            // When both are set the earlier wins: a 5 s timeout with a deadline 3 s away gives 3
            // s.
            if (jTimeoutNanos != 0 && zHasDeadline) {
                jTimeoutNanos = Math.min(jTimeoutNanos, deadlineNanoTime() - jNanoTime);
            } else if (jTimeoutNanos == 0) {
                if (zHasDeadline) {
                    jTimeoutNanos = deadlineNanoTime() - jNanoTime;
                } else {
                    throw new AssertionError();
                }
            }
            this.timeoutAt = jNanoTime + jTimeoutNanos;
            AsyncTimeout asyncTimeout = head;
            while (true) {
                AsyncTimeout nextNode = asyncTimeout.next;
                // Skips nodes due at or before this one, so equal times keep their arrival order.
                if (nextNode != null && jTimeoutNanos >= nextNode.timeoutAt - jNanoTime) {
                    asyncTimeout = asyncTimeout.next;
                } else {
                    this.next = asyncTimeout.next;
                    asyncTimeout.next = this;
                    // Only a new front node shortens the watchdog's sleep, so only then is it
                    // woken.
                    if (asyncTimeout == head) {
                        AsyncTimeout.class.notify();
                    }
                    break;
                }
            }
        }
    }

    public IOException newTimeoutException(IOException iOException) {
        InterruptedIOException interruptedIOException = new InterruptedIOException("timeout");
        if (iOException != null) {
            interruptedIOException.initCause(iOException);
        }
        return interruptedIOException;
    }

    public final void exit(boolean throwOnTimeout) {
        try {
            // A true result means the watchdog removed the node first, which is the timeout case.
            if (cancelScheduled() && throwOnTimeout) {
                throw newTimeoutException(null);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
