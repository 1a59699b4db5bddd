/*
 * Typed as a Function1 from Object to Boolean. The argument is ignored, the wrapped Function0
 * runs, and the result is always Boolean.FALSE.
 */
package app.jalderel.coroutine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FalseResultCallbackB extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public final Function0 action;

    @Override
    public Boolean invoke(Object obj) {
        this.action.invoke();
        return Boolean.FALSE;
    }

    public FalseResultCallbackB(Function0 action) {
        super(1);
        this.action = action;
    }
}
