package app.jalderel.coroutine;

import b.r.c.i;

/**
 * One-argument callback that ignores its argument, runs the wrapped action and always answers
 * false.
 */
public final class FalseResultCallbackB extends i implements b.r.b.b_2 {
    public final b.r.b.a_2 action;

    @Override
    public Object a(Object obj) {
        this.action.a();
        return Boolean.FALSE;
    }

    public FalseResultCallbackB(b.r.b.a_2 action) {
        super(1);
        this.action = action;
    }
}
