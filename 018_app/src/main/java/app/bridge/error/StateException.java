/*
 * Unchecked exception requiring a message; super(message) runs first, then a null message ends in
 * throw null.
 */
package app.bridge.error;

import kotlin.jvm.internal.Intrinsics;

public final class StateException extends RuntimeException {
    public StateException(String message) {
        super(message);
        if (message == null) {
            Intrinsics.throwNpe("message");
            throw null;
        }
    }
}
