/*
 * Runtime exception whose constructor rejects a null message through Kotlin's parameter null
 * check.
 */
package l.b.a.a.error;

import kotlin.jvm.internal.Intrinsics;

public final class NullMessageError extends RuntimeException {
    public NullMessageError(String message) {
        super(message);
        if (message == null) {
            Intrinsics.throwParameterIsNullException("message");
            throw null;
        }
    }
}
