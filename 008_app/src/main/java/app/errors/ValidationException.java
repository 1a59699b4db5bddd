/*
 * Unchecked exception holding only a message, passed to RuntimeException unchanged.
 */
package app.errors;

import org.jetbrains.annotations.NotNull;

public final class ValidationException extends java.lang.RuntimeException {
    public ValidationException(@NotNull String message) {
        super(message);
    }
}
