/*
 * Lazy initializer for TicketsInfo; each call to a builds a new TicketsInfo with a null marker.
 */
package app.jalderel.list;

public final class TicketsInfoFactory extends d.r.c.i implements d.r.b.a {

    public static final TicketsInfoFactory INSTANCE = new TicketsInfoFactory();

    @Override
    public final Object a() {
        return new TicketsInfo(null);
    }

    public TicketsInfoFactory() {
        super(0);
    }
}
