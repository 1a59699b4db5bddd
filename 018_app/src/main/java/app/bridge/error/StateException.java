package app.bridge.error;

import b.p.c.h;

/**
 * The message must not be null; a null one fails the argument check.
 */
public final class StateException extends RuntimeException {
    public StateException(String str) {
        super(str);
        if (str == null) {
            h.a("message");
            throw null;
        }
    }
}
