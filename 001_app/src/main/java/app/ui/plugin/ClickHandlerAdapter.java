/*
 * Adapts a handler that takes ClickParams into a function of the raw event value. Each call
 * converts the value with ClickParams.Companion.fromObject, passes the result to the handler and
 * returns Unit.
 */
package app.ui.plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class ClickHandlerAdapter extends Lambda implements Function1 {
    public final Function1 handler;

    @Override
    public Object invoke(Object value) {
        this.handler.invoke(ClickParams.Companion.fromObject(value));
        return Unit.INSTANCE;
    }

    public ClickHandlerAdapter(Function1 handler) {
        super(1);
        this.handler = handler;
    }
}
