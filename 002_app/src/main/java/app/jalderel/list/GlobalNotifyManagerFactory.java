/*
 * Zero-argument factory whose shared INSTANCE builds a new GlobalNotifyManager2 on each call to
 * a().
 */
package app.jalderel.list;

public final class GlobalNotifyManagerFactory extends d.p.c.i implements d.p.b.a {
    public static final GlobalNotifyManagerFactory INSTANCE = new GlobalNotifyManagerFactory();

    @Override
    public Object a() {
        return new GlobalNotifyManager2();
    }

    public GlobalNotifyManagerFactory() {
        super(0);
    }
}
