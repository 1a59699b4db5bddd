/*
 * A zero-argument Kotlin function object that never returns: each invoke throws a new
 * RuntimeException with the stored message, so a caller gets an exception instead of a value.
 */
package app.errors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThrowingFunction extends Lambda<Object> implements Function0<Object> {
    @NotNull public final String message;

    public ThrowingFunction(@NotNull String message) {
        super(0);
        this.message = message;
    }

    @Nullable
    @Override
    public Object invoke() {
        throw new RuntimeException(this.message);
    }
}
