/*
 * Forwards info-level log lines to the native bridge, but drops every one when the app runs
 * against the formal environment.
 */
package app.jalderel.bridge3;

import app.bridge2.Environment2;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.jalderel.base.BaseInfo;
import kotlin.jvm.internal.Intrinsics;

public final class InfoLogger {

    public static final InfoLogger instance = new InfoLogger();
    /**
     * Computed once when the class loads, so a host type changed later is not seen here.
     */
    public static final boolean isFormal = BaseInfo.companion.getInstance().getHostType() == Environment2.FORMAL.value;

    public final void logInfo(String tag, String content) {
        if (tag == null) {
            Intrinsics.checkNotNullParameter(null, "tag");
            throw null;
        }
        if (content == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        if (isFormal) {
            return;
        }
        NativeBridge2.INSTANCE.log(tag, LogLevel.INFO, content);
    }
}
