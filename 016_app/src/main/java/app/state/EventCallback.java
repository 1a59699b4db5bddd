/*
 * Forwards a JsonObject payload to the pager's onEvent under a fixed event name, returning Unit.
 */
package app.state;

import app.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventCallback extends Lambda implements Function1 {

    public final String eventName;
    public final BasePager pager;

    @Override
    public Object invoke(Object value) {
        JsonObject data = (JsonObject) value;
        // A null payload is dropped, so onEvent never receives null data.
        if (data != null) {
            BasePager self = pager;
            String name = eventName;
            self.onEvent(name, data);
        }
        return Unit.INSTANCE;
    }

    public EventCallback(String eventName, BasePager pager) {
        // Arity one matches the single argument taken by invoke.
        super(1);
        this.eventName = eventName;
        this.pager = pager;
    }

}
