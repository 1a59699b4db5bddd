/*
 * Initializer for Network2.instanceLazy. It creates a fresh Network2 on each invoke, and the
 * synchronized lazy holder keeps one.
 */
package app.jalderel.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkFactory extends Lambda implements Function0 {
    public static final NetworkFactory INSTANCE = new NetworkFactory();

    @Override
    public Object invoke() {
        return new Network2(null);
    }

    public NetworkFactory() {
        super(0);
    }
}
