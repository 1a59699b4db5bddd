/*
 * Creates a new NetworkStatus on each call to a; NetworkStatus uses it to build its shared
 * instance.
 */
package app.state2;

import m.p.c.i;

public final class NetworkStatusFactory extends i implements m.p.b.a<NetworkStatus> {
    public static final NetworkStatusFactory INSTANCE = new NetworkStatusFactory();

    public NetworkStatusFactory() {
        super(0);
    }

    @Override
    public NetworkStatus a() {
        return new NetworkStatus(null);
    }
}
