/*
 * Zero-argument function object whose a() never returns normally: every call throws a new
 * RuntimeException carrying the stored message.
 */
package app.exception;

import e.p.c.i;

public final class ThrowingThunk extends i implements e.p.b.a<Object> {
    public final String $message;

    @Override
    public Object a() {
        throw new RuntimeException(this.$message);
    }

    public ThrowingThunk(String message) {
        super(0);
        this.$message = message;
    }
}
