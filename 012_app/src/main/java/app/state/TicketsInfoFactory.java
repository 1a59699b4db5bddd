/*
 * Initializer for TicketsInfo.lazyInstance; each invoke constructs a new TicketsInfo via the
 * marker constructor.
 */
package app.state;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TicketsInfoFactory extends Lambda implements Function0 {
    public static final TicketsInfoFactory instance = new TicketsInfoFactory();

    public TicketsInfoFactory() {
        super(0);
    }

    @Override
    public TicketsInfo invoke() {
        return new TicketsInfo(null);
    }
}
