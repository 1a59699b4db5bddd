package app.jalderel.base;

public final class RoomInfoFactory extends b.p.c.i implements b.p.b.a_2 {
    public static final RoomInfoFactory INSTANCE = new RoomInfoFactory();

    public RoomInfoFactory() {
        super(0);
    }

    @Override
    public Object a() {
        // Called at most once by the lazy holder in RoomInfo.
        return new RoomInfo(null);
    }
}
