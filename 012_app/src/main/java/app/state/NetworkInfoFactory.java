/*
 * Initializer for NetworkStatus.lazyInstance; each invoke builds a new NetworkStatus through the
 * marker constructor.
 */
package app.state;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkInfoFactory extends Lambda implements Function0 {
    public static final NetworkInfoFactory instance = new NetworkInfoFactory();

    public NetworkInfoFactory() {
        super(0);
    }

    @Override
    public NetworkStatus invoke() {
        return new NetworkStatus(null);
    }
}
