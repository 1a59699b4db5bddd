/*
 * Supplies a new RoomInfo on each call to a, which RoomInfo's instance holder uses to build the
 * shared object.
 */
package app.state2;

import m.p.c.i;

public final class RoomInfoFactory extends i implements m.p.b.a<RoomInfo> {
    public static final RoomInfoFactory INSTANCE = new RoomInfoFactory();

    public RoomInfoFactory() {
        super(0);
    }

    @Override
    public RoomInfo a() {
        return new RoomInfo(null);
    }
}
