/*
 * Writes player messages to BLog at warning, error or info level under one shared tag. A null
 * module or msg makes the Kotlin check throw before anything is logged.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.android.log.BLog;

public final class PlayerLog {
    public static final void logWarning(String module, String msg) {
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // For example, module "core" and msg "start" log the text "core-start".
        BLog.w("BiliPlayerV2", module + '-' + msg);
    }

    public static final void logError(String module, String msg) {
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(msg, "msg");
        BLog.e("BiliPlayerV2", module + '-' + msg);
    }

    public static final void logInfo(String module, String msg) {
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(msg, "msg");
        BLog.i("BiliPlayerV2", module + '-' + msg);
    }
}
