package app.jalderel.list;

public final class RoomInfoInitializer extends d.q.c.i implements d.q.b.a {

    public static final RoomInfoInitializer INSTANCE;

    @Override
    public final Object a() {
        // Builds the shared RoomInfo; a synchronized lazy holder calls it at most once.
        return new RoomInfo(null);
    }

    public RoomInfoInitializer() {
        super(0);
    }

    static {
        INSTANCE = new RoomInfoInitializer();
    }
}
