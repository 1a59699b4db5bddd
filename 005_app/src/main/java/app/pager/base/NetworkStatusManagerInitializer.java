/*
 * Factory given to NodeHelpers.lazy by NetworkStatusManager; a() builds a new NetworkStatusManager
 * whose networkStatus starts as UNKNOWN.
 */
package app.pager.base;

public final class NetworkStatusManagerInitializer extends o.r.c.i implements o.r.b.a<NetworkStatusManager> {
    public static final NetworkStatusManagerInitializer INSTANCE = new NetworkStatusManagerInitializer();

    @Override // o.r.b.a
    public NetworkStatusManager a() {
        return new NetworkStatusManager(null);
    }

    public NetworkStatusManagerInitializer() {
        super(0);
    }
}
