package app.jalderel.bridge3;

public final class JalderelConfig extends s.b.a.a.a.h {
    public static final JalderelConfig instance = new JalderelConfig();

    /**
     * Returns null when the stored "configKeys" item is empty; otherwise the stored text is parsed
     * as a JSON object.
     */
    public final s.b.a.a.i.b.a.c getConfig() {
        String obj = JalderelNativeBridge.instance.getSharedPreferences().a(false, "getItem", "configKeys", null, true).toString();
        return (obj.length() > 0 ? 1 : 0) != 0 ? new s.b.a.a.i.b.a.c(obj) : null;
    }
}
