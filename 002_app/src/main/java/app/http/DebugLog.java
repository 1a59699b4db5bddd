/*
 * Skips logging in the formal host environment and otherwise forwards the message to the bridge
 * log at info level.
 */
package app.http;

import app.jalderel.list.BaseInfo2;

public final class DebugLog {
    public static final DebugLog INSTANCE = new DebugLog();
    /**
     * Computed once, when the class is first loaded, so a later change of host type has no effect
     * on logging.
     */
    public static final boolean isFormal = (BaseInfo2.companion.getInstance().getHostType() == Environment2.FORMAL.value);

    public final void logInfo(String tag, String content) {
        if (isFormal) {
            return;
        }
        JalderelBridge2.INSTANCE.log(tag, JalderelBridge.INFO, content);
    }
}
