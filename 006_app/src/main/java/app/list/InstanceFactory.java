/*
 * Factory whose a() returns a new NetworkMonitor2 on each call; NetworkMonitor2 passes it to its
 * static instance holder.
 */
package app.list;

public final class InstanceFactory extends e.p.c.i implements e.p.b.a {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new NetworkMonitor2((e.p.c.e_2) null);
    }
}
