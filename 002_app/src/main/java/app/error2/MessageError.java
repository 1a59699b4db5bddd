/*
 * Unchecked exception whose constructor rejects a null message through checkMessage before passing
 * it to RuntimeException.
 */
package app.error2;

import d.q.c.h;

public final class MessageError extends RuntimeException {
    public MessageError(String message) {
        super(checkMessage(message));
    }

    private static String checkMessage(String message) {
        if (message == null) {
            h.a("message");
            throw null;
        }
        return message;
    }
}
