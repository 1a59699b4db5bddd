/*
 * Decorates a backing ThreadFactory so each new thread can be renamed and have its daemon flag
 * set; a null setting leaves the backing factory's choice.
 */
package bili;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory backingThreadFactory;
    public final String namingFormat;
    public final AtomicLong count;
    public final Boolean daemon;

    @Override
    public Thread newThread(Runnable runnable) {
        Thread newThread = this.backingThreadFactory.newThread(runnable);
        String str = this.namingFormat;
        if (str != null) {
            // The counter fills the format's argument in Locale.ROOT, e.g. a format "worker-%d"
            // with count 4 names the thread worker-4 and advances the count to 5.
            newThread.setName(String.format(Locale.ROOT, str, new Object[]{Long.valueOf(this.count.getAndIncrement())}));
        }
        Boolean bool = this.daemon;
        if (bool != null) {
            newThread.setDaemon(bool.booleanValue());
        }
        return newThread;
    }

    public NamedThreadFactory(ThreadFactory threadFactory, String namingFormat, AtomicLong count, Boolean daemon, Integer priority, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.backingThreadFactory = threadFactory;
        this.namingFormat = namingFormat;
        this.count = count;
        this.daemon = daemon;
    }
}
