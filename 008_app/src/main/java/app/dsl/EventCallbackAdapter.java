/*
 * Wraps a one-argument callback so native results reach it as JsonData. A String payload is parsed
 * into JsonData, and any other payload, including null, is delivered as null.
 */
package app.dsl;

import app.kit.ui.core.utils.json.base.JsonData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class EventCallbackAdapter extends Lambda implements Function1 {
    public final Function1 callback;

    @Override
    public Object invoke(Object origin) {
        JsonData data;
        if (origin instanceof String) {
            data = new JsonData((String)origin);
        }
        else {
            data = null;
        }
        this.callback.invoke(data);
        // The adapter's own result is always false, whatever the callback returns.
        return false;
    }

    public EventCallbackAdapter(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
