/*
 * Sends each log call to every registered LogSink whose isLoggable accepts the priority and tag.
 * The three entry points differ only in how the message is made: formatted from arguments, passed
 * as it is, or computed by a supplier.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * {@link LogSink} 的分发容器。
 * 一次日志调用会分发给所有允许该级别与 tag 的 sink。
 * <p>
 * 内部使用 {@link CopyOnWriteArrayList} 保证遍历时线程安全。
 */
public final class LogDispatcher {
    /**
     * Copy-on-write: dispatch walks a snapshot, so sinks can be added or removed while a message
     * is being delivered.
     */
    public final CopyOnWriteArrayList<LogSink> listeners = new CopyOnWriteArrayList<>();

    public final void logFormat(int priority, String tag, String fmt, Object... args) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(fmt, "fmt");
        Intrinsics.checkParameterIsNotNull(args, "args");
        for (LogSink listener : this.listeners) {
            if (listener.isLoggable(priority, tag)) {
                Object[] copy = Arrays.copyOf(args, args.length);
                // Formatting runs inside the loop, once per accepting sink and not at all when no
                // sink accepts; a bad format string throws from here.
                String msg = String.format(fmt, Arrays.copyOf(copy, copy.length));
                Intrinsics.checkExpressionValueIsNotNull(msg, "java.lang.String.format(this, *args)");
                listener.write(priority, tag, msg, null);
            }
        }
    }

    public final void logMessage(int priority, String tag, Throwable tr, String msg) {
        for (LogSink listener : this.listeners) {
            if (listener.isLoggable(priority, tag)) {
                // String.valueOf turns a null message into the text null.
                listener.write(priority, tag, String.valueOf(msg), tr);
            }
        }
    }
    public final void logLazy(int priority, String tag, Throwable tr, Function0<? extends Object> msg) {
        Intrinsics.checkParameterIsNotNull(msg, "lazyMsg");
        for (LogSink listener : this.listeners) {
            if (listener.isLoggable(priority, tag)) {
                // The supplier runs once per accepting sink and must not return null, since
                // toString is called on its result.
                listener.write(priority, tag, msg.invoke().toString(), tr);
            }
        }
    }

}
