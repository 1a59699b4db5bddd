/*
 * Zero-argument Kotlin function object whose every call builds a fresh NetworkStatus from a null
 * argument.
 */
package app.base2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkStatusFactory extends Lambda implements Function0 {
    public static final NetworkStatusFactory INSTANCE = new NetworkStatusFactory();

    public NetworkStatusFactory() {
        // Arity zero tells the Kotlin Lambda base that invoke takes no parameters.
        super(0);
    }

    @Override
    public Object invoke() {
        return new NetworkStatus(null);
    }
}
