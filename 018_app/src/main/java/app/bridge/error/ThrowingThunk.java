/*
 * Callable whose a() never returns normally: every call throws a new RuntimeException carrying the
 * stored message.
 */
package app.bridge.error;

import b.p.c.i;

public final class ThrowingThunk extends i implements b.p.b.a_2 {
    public final String message;

    public ThrowingThunk(String str) {
        super(0);
        this.message = str;
    }

    @Override
    public Object a() {
        throw new RuntimeException(this.message);
    }
}
