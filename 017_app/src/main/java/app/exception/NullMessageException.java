package app.exception;

import e.p.c.h;

public final class NullMessageException extends RuntimeException {

    public NullMessageException(String message) {
        super(message);
        // A null message is refused after the superclass has already been built.
        if (message == null) {
            h.a("message");
            throw null;
        }
    }
}
