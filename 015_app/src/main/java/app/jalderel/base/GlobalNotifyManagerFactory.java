package app.jalderel.base;

/**
 * Supplies the single GlobalNotifyManager to the lazy holder.
 */
public final class GlobalNotifyManagerFactory extends b.r.c.i implements b.r.b.a_2 {
    public static final GlobalNotifyManagerFactory INSTANCE = new GlobalNotifyManagerFactory();

    @Override
    public Object a() {
        return new GlobalNotifyManager();
    }

    public GlobalNotifyManagerFactory() {
        super(0);
    }
}
