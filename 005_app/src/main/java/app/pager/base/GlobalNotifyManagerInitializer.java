/*
 * Factory passed to NodeHelpers.lazy by GlobalNotifyManager; its a() builds a new
 * GlobalNotifyManager with default fields on every call.
 */
package app.pager.base;

public final class GlobalNotifyManagerInitializer extends o.r.c.i implements o.r.b.a<GlobalNotifyManager> {
    public static final GlobalNotifyManagerInitializer INSTANCE = new GlobalNotifyManagerInitializer();

    @Override // o.r.b.a
    public GlobalNotifyManager a() {
        return new GlobalNotifyManager();
    }

    public GlobalNotifyManagerInitializer() {
        super(0);
    }
}
