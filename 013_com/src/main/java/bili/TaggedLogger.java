/*
 * Logger base class bound to one tag. Both logging methods end in logLazy, which prints the
 * message and stack trace at warning level and returns this for chaining.
 */
package bili;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

/**
 * 带 TAG 的日志记录器抽象基类。
 * <p>封装了一个固定 tag，{@link #logLazy(Throwable, Function0)}
 * 和 {@link #logMessage(Throwable, String)} 以 WARN 级别通过
 * {@code android.util.Log.println} 输出消息及异常堆栈。
 */
public abstract class TaggedLogger implements LogTarget {
    public final String tag;
    public TaggedLogger(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        this.tag = tag;
    }
    @Override
    public LogTarget logLazy(Throwable throwable, Function0<? extends Object> lazyMessage) {
        Intrinsics.checkParameterIsNotNull(lazyMessage, "lazyMessage");
        // A newline always separates message and trace; a null throwable gives an empty trace.
        String msg = lazyMessage.invoke() + "\n" + Log.getStackTraceString(throwable);
        Log.println(5, this.tag, msg);
        return this;
    }
    @Override
    public LogTarget logMessage(Throwable throwable, String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // ConstantMessage wraps the fixed text so it takes the same path as a lazy message.
        return logLazy(throwable, new ConstantMessage(message));
    }
}
