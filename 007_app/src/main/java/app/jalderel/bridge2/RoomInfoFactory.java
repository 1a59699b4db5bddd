package app.jalderel.bridge2;

import e.p.c.i;

public final class RoomInfoFactory extends i implements e.p.b.a {
    public static final RoomInfoFactory INSTANCE = new RoomInfoFactory();

    @Override
    public Object a() {
        // Builds the one RoomInfoHolder kept in RoomInfoHolder.instance; runs only on first
        // access.
        return new RoomInfoHolder(null);
    }

    public RoomInfoFactory() {
        super(0);
    }
}
