/*
 * Supplier for NetworkStatus.lazyInstance. Each invoke returns a new NetworkStatus whose status is
 * UNKNOWN.
 */
package app.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkStatusFactory extends Lambda implements Function0 {
    public static final NetworkStatusFactory INSTANCE = new NetworkStatusFactory();

    public NetworkStatusFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new NetworkStatus(null);
    }
}
