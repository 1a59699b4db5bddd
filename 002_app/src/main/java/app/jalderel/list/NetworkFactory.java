package app.jalderel.list;

/**
 * Zero-argument factory the lazy holder calls once to build the shared Network2.
 */
public final class NetworkFactory extends d.p.c.i implements d.p.b.a {
    public static final NetworkFactory INSTANCE = new NetworkFactory();

    @Override
    public Object a() {
        return new Network2(null);
    }

    public NetworkFactory() {
        super(0);
    }
}
