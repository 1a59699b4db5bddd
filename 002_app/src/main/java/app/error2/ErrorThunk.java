/*
 * Function object whose a() never returns normally: every call throws a RuntimeException with the
 * stored message.
 */
package app.error2;

import d.q.c.i;

public final class ErrorThunk extends i implements d.q.b.a {
    public final String message;

    @Override
    public Object a() {
        throw new RuntimeException(message);
    }

    public ErrorThunk(String message) {
        super(0);
        this.message = message;
    }
}
