/*
 * Supplies the no-argument initializer that TicketsInfoHolder.instance runs to create the shared
 * TicketsInfoHolder, whose ticketsInfo field starts out null.
 */
package app.jalderel.bridge2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TicketsInfoFactory extends Lambda implements Function0 {
    public static final TicketsInfoFactory INSTANCE = new TicketsInfoFactory();

    @Override
    public Object invoke() {
        return new TicketsInfoHolder(null);
    }

    public TicketsInfoFactory() {
        super(0);
    }
}
