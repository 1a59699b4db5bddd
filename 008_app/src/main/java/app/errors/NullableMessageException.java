/*
 * Unchecked exception that only carries a message, passed straight to RuntimeException.
 */
package app.errors;

import org.jetbrains.annotations.NotNull;

public final class NullableMessageException extends java.lang.RuntimeException {
    public NullableMessageException(@NotNull String message) {
        super(message);
    }
}
