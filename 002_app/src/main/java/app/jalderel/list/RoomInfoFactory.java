/*
 * Lazy initializer for RoomInfo; each call to a builds a new RoomInfo.
 */
package app.jalderel.list;

public final class RoomInfoFactory extends d.r.c.i implements d.r.b.a {

    public static final RoomInfoFactory INSTANCE = new RoomInfoFactory();

    @Override
    public final Object a() {
        return new RoomInfo(null);
    }

    public RoomInfoFactory() {
        super(0);
    }
}
