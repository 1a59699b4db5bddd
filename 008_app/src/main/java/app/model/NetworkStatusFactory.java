package app.model;

/**
 * Supplies the lazily created NetworkStatus singleton; a() builds a fresh instance on each call.
 */
public final class NetworkStatusFactory extends t.p.c.k implements t.p.b.a {
    public static final NetworkStatusFactory INSTANCE = new NetworkStatusFactory();

    public NetworkStatusFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new NetworkStatus(null);
    }
}
