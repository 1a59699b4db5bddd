/*
 * Unchecked exception whose constructor rejects a null message after calling the superclass
 * constructor.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
        if (message == null) {
            Intrinsics.throwNpe("message");
            throw null;
        }
    }
}
