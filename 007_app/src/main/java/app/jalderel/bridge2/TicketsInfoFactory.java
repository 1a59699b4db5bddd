package app.jalderel.bridge2;

import e.p.c.i;

public final class TicketsInfoFactory extends i implements e.p.b.a {
    public static final TicketsInfoFactory INSTANCE = new TicketsInfoFactory();

    @Override
    public Object a() {
        // Builds the one TicketsInfoHolder kept in TicketsInfoHolder.instance; runs only on first
        // access.
        return new TicketsInfoHolder(null);
    }

    public TicketsInfoFactory() {
        super(0);
    }
}
