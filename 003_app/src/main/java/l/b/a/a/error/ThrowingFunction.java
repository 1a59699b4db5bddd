/*
 * A no-argument Kotlin function that throws a RuntimeException with the stored message on every
 * invoke.
 */
package l.b.a.a.error;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThrowingFunction extends Lambda implements Function0 {
    public final String message;

    @Override
    public Object invoke() {
        throw new RuntimeException(this.message);
    }

    public ThrowingFunction(String str) {
        // Arity 0 matches Function0.
        super(0);
        this.message = str;
    }
}
