/*
 * Builds the single NetworkStatusMonitor that NetworkStatusMonitor's synchronized lazy creates the
 * first time getInstance is called.
 */
package app.base.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkStatusMonitorFactory extends Lambda implements Function0 {
    public static final NetworkStatusMonitorFactory INSTANCE = new NetworkStatusMonitorFactory();

    public NetworkStatusMonitorFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new NetworkStatusMonitor(null);
    }
}
