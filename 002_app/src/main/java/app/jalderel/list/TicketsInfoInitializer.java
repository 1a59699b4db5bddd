package app.jalderel.list;

public final class TicketsInfoInitializer extends d.q.c.i implements d.q.b.a {

    public static final TicketsInfoInitializer INSTANCE = new TicketsInfoInitializer();

    @Override
    public final Object a() {
        // Invoked once by a lazy holder to build the shared TicketsInfo.
        return new TicketsInfo(null);
    }

    public TicketsInfoInitializer() {
        super(0);
    }
}
