package app.jalderel.list;

public final class RoomInfoInitializer extends d.q.c.i implements d.q.b.a {

    public static final RoomInfoInitializer INSTANCE;

    @Override
    public final Object a() {
        // Called at most once by the synchronized lazy holder in NetworkType.
        return new NetworkType(null);
    }

    public RoomInfoInitializer() {
        super(0);
    }

    static {
        INSTANCE = new RoomInfoInitializer();
    }
}
