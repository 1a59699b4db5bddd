package app.model;

/**
 * Builds the RoomInfo instance that the lazy holder hands out.
 */
public final class RoomInfoFactory extends t.p.c.k implements t.p.b.a {
    public static final RoomInfoFactory INSTANCE = new RoomInfoFactory();

    public RoomInfoFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new RoomInfo(null);
    }
}
