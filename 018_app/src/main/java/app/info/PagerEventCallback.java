package app.info;

import core.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards a notify payload to the pager as its event name; null payloads are dropped.
 */
public final class PagerEventCallback extends Lambda implements Function1 {
    public final String eventName;
    public final BasePager pager;

    @Override
    public Object invoke(Object o) {
        JsonObject it = (JsonObject) o;
        if (it != null) {
            BasePager target = this.pager;
            String name = this.eventName;
            target.onEventNotified(name);
        }

        return Unit.INSTANCE;
    }

    public PagerEventCallback(String eventName, BasePager pager) {
        super(1);
        this.eventName = eventName;
        this.pager = pager;
    }
}
