/*
 * Function0 passed to Network2.instanceLazy. Each invoke returns a new Network2, so keeping a
 * single one depends on the lazy.
 */
package app.jalderel.bridge2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkFactory extends Lambda implements Function0 {
    public static final NetworkFactory INSTANCE = new NetworkFactory();

    public NetworkFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Network2(null);
    }
}
