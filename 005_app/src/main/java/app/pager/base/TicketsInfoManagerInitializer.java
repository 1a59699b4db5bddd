/*
 * Factory given to NodeHelpers.lazy by TicketsInfoManager; a() builds a new TicketsInfoManager
 * whose ticketsInfo starts null.
 */
package app.pager.base;

public final class TicketsInfoManagerInitializer extends o.r.c.i implements o.r.b.a<TicketsInfoManager> {
    public static final TicketsInfoManagerInitializer INSTANCE = new TicketsInfoManagerInitializer();

    @Override // o.r.b.a
    public TicketsInfoManager a() {
        return new TicketsInfoManager(null);
    }

    public TicketsInfoManagerInitializer() {
        super(0);
    }
}
