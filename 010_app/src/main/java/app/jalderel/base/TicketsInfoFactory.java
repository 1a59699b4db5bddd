/*
 * Builds a new TicketsInfo through the marker constructor each time a() runs, for TicketsInfo's
 * lazy holder.
 */
package app.jalderel.base;

public final class TicketsInfoFactory extends b.p.c.i implements b.p.b.a_2 {
    public static final TicketsInfoFactory INSTANCE = new TicketsInfoFactory();

    public TicketsInfoFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new TicketsInfo(null);
    }

}
