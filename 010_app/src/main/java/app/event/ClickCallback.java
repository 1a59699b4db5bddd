/*
 * Adapts a ClickParams handler into an untyped one-argument function: each invoke builds
 * ClickParams from the raw event, calls the handler and returns Unit.
 */
package app.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClickCallback extends Lambda implements Function1 {
    public final Function1<? super ClickParams, Unit> handler;

    @Override
    public Object invoke(Object event) {
        handler.invoke(ClickParams.companion.fromEvent(event));
        return Unit.INSTANCE;
    }

    public ClickCallback(Function1<? super ClickParams, Unit> handler) {
        super(1);
        this.handler = handler;
    }
}
