/*
 * Holds one shared Logger whose error method forwards a tag and message to BLog.e. Loading the
 * class first fetches the NeuronRuntime instance and calls its delegate's getConfig twice.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.android.log.BLog;

public final class LogHolder {
    public static final Logger logger = new Logger();

    static {
        NeuronRuntime instance = NeuronRuntime.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "NeuronRuntimeHelper.getInstance()");
        instance.delegate.getConfig();
        NeuronRuntime instance2 = NeuronRuntime.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "NeuronRuntimeHelper.getInstance()");
        instance2.delegate.getConfig();
    }

    public static final class Logger {
        public final void error(String tag, String message) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            Logger logger = LogHolder.logger;
            // Both arguments were checked non-null above, so a null throws before anything is
            // logged.
            BLog.e(tag, message);
        }
    }
}
