package app.jalderel.base;

/**
 * Supplies the single Network2 instance to the lazy holder.
 */
public final class NetworkFactory extends b.r.c.i implements b.r.b.a_2 {
    public static final NetworkFactory INSTANCE = new NetworkFactory();

    @Override
    public Object a() {
        return new Network2(null);
    }

    public NetworkFactory() {
        super(0);
    }
}
