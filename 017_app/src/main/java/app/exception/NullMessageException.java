/*
 * Unchecked exception that needs a message; passing null fails the Kotlin not-null parameter check
 * once super has run.
 */
package app.exception;

import kotlin.jvm.internal.Intrinsics;

public final class NullMessageException extends RuntimeException {

    public NullMessageException(String message) {
        super(message);
        if (message == null) {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
    }
}
