/*
 * Adapts a handler that takes ClickParams into a one-argument function over raw event data, so it
 * can sit in a name-keyed event handler map.
 */
package app.bridge.plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ClickHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Function1<? super ClickParams, Unit> handler;

    @Override
    public Unit invoke(Object params) {
        // Raw data is converted through ClickParams.FACTORY before the wrapped handler sees it.
        this.handler.invoke(ClickParams.FACTORY.from(params));

        return Unit.INSTANCE;
    }

    public ClickHandler(@NotNull Function1<? super ClickParams, Unit> handler) {
        // Arity 1 given to the Kotlin Lambda base matches Function1.
        super(1);
        this.handler = handler;
    }
}
