/*
 * Wraps a click callback so each raw event payload is turned into ClickParams before the callback
 * receives it; the call returns Unit.
 */
package app.ui.plugins;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClickHandlerWrapper extends Lambda implements Function1 {
    public final Function1 handler;

    public ClickHandlerWrapper(Function1 bVar) {
        super(1);
        this.handler = bVar;
    }

    @Override
    public Object invoke(Object obj) {
        this.handler.invoke(ClickParams.Companion.parse(obj));
        return Unit.INSTANCE;
    }
}
