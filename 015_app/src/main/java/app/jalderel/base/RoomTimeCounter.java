package app.jalderel.base;

/**
 * Callback that saves the current room's accumulated time when invoked.
 */
public final class RoomTimeCounter extends b.r.c.i implements b.r.b.a_2 {
    public static final RoomTimeCounter INSTANCE = new RoomTimeCounter();

    public RoomTimeCounter() {
        super(0);
    }

    @Override
    public Object a() {
        TimeCounter.instance.saveTime();
        return b.n.a;
    }
}
