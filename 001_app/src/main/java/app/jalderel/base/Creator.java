/*
 * A no-argument function whose shared instance creates a fresh TicketsInfoHolder, built with null,
 * on every call.
 */
package app.jalderel.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Creator extends Lambda implements Function0 {
    public static final Creator instance = new Creator();

    @Override
    public Object invoke() {
        return new TicketsInfoHolder(null);
    }

    public Creator() {
        super(0);
    }
}
