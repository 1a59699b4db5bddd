/*
 * Unchecked exception whose constructor stops with an exception when given a null message.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super(message);
        if (message == null) {
            Intrinsics.a("message");
            throw null;
        }
    }
}
