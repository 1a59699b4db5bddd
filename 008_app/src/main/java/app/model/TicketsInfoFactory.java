/*
 * Supplier for TicketsInfo.lazyInstance. invoke builds a TicketsInfo with a null cache, so the
 * first getTicketsInfo call reads native data.
 */
package app.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TicketsInfoFactory extends Lambda implements Function0 {
    public static final TicketsInfoFactory INSTANCE = new TicketsInfoFactory();

    public TicketsInfoFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new TicketsInfo(null);
    }
}
