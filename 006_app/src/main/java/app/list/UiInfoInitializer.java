/*
 * Factory whose a() returns a new UiInfoStore on each call; UiInfoStore passes it to its static
 * instance holder.
 */
package app.list;

public final class UiInfoInitializer extends e.p.c.i implements e.p.b.a {
    public static final UiInfoInitializer INSTANCE = new UiInfoInitializer();

    public UiInfoInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return new UiInfoStore((e.p.c.e_2) null);
    }
}
