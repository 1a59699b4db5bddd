/*
 * Zero-argument Kotlin function object that never returns: every invoke throws a RuntimeException
 * carrying the message given at construction.
 */
package app.error;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThrowOnInvoke extends Lambda<Unit> implements Function0<Unit> {
    public final String message;

    @Override
    public Unit invoke() {
        throw new RuntimeException(message);
    }

    public ThrowOnInvoke(String message) {
        super(0);
        this.message = message;
    }
}
