/*
 * Supplies a new TicketsInfo on each call to a; TicketsInfo uses it to build its shared instance.
 */
package app.state2;

public final class TicketsInfoFactory extends m.p.c.i implements m.p.b.a<TicketsInfo> {
    public static final TicketsInfoFactory INSTANCE = new TicketsInfoFactory();

    public TicketsInfoFactory() {
        super(0);
    }

    @Override
    public TicketsInfo a() {
        return new TicketsInfo(null);
    }
}
