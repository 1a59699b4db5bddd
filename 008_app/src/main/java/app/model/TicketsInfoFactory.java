package app.model;

/**
 * Supplies TicketsInfo for the lazy holder; a() returns a new instance.
 */
public final class TicketsInfoFactory extends t.p.c.k implements t.p.b.a {
    public static final TicketsInfoFactory INSTANCE = new TicketsInfoFactory();

    public TicketsInfoFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new TicketsInfo(null);
    }
}
