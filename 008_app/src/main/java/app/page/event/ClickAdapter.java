/*
 * Adapts a click handler by parsing the raw event payload into ClickParams before calling it, then
 * returns Unit.
 */
package app.page.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class ClickAdapter extends Lambda implements Function1 {
    public final Function1 callback;

    @Override
    public Object invoke(Object origin) {
        ClickParams params = ClickParams.Companion.parse(origin);
        this.callback.invoke(params);
        return Unit.INSTANCE;
    }

    public ClickAdapter(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
