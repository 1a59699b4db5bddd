/*
 * Zero-argument factory singleton whose a() builds a new RoomInfo on every call.
 */
package app.state;

public final class RoomInfoFactory extends d.p.c.i implements d.p.b.a {
    public static final RoomInfoFactory INSTANCE = new RoomInfoFactory();

    public RoomInfoFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new RoomInfo(null);
    }
}
