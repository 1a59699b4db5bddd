package app.jalderel.bridge3;

import app.model.BaseInfo;

public final class InfoLogger {

    public static final InfoLogger instance = new InfoLogger();
    /**
     * Computed once when the class loads, so a later host type change does not switch logging back
     * on or off.
     */
    public static final boolean isFormal = BaseInfo.getInstance().getHostType() == Environment2.FORMAL.code;

    public final void logInfo(String tag, String content) {
        if (tag == null) {
            t.p.c.j.a("tag");
            throw null;
        }
        if (content == null) {
            t.p.c.j.a("content");
            throw null;
        }
        // Info logs are dropped entirely in the formal environment.
        if (isFormal) {
            return;
        }
        JalderelNativeBridge.instance.log(tag, LogLevel.INFO, content);
    }
}
