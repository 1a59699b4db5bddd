package app.jalderel.list;

public final class TicketsInfoInitializer extends d.q.c.i implements d.q.b.a {

    public static final TicketsInfoInitializer INSTANCE = new TicketsInfoInitializer();

    @Override
    public final Object a() {
        // Invoked once by NotifyPage.instanceLazy to build the shared instance.
        return new NotifyPage(null);
    }

    public TicketsInfoInitializer() {
        super(0);
    }
}
