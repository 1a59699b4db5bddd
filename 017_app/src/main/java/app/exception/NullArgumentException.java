package app.exception;

import e.p.c.h;

public final class NullArgumentException extends RuntimeException {

    public NullArgumentException(String message) {
        super(message);
        // A null message is refused after the superclass has already been built.
        if (message == null) {
            h.a("message");
            throw null;
        }
    }
}
