package app.jalderel.base;

import app.json.model.JsonObject;

/**
 * Sends bridge notifications for one event name to the pager; a null payload is dropped.
 */
public final class EventDispatchCallback extends b.r.c.i implements b.r.b.b_2 {
    public final String eventName;
    public final BasePager pager;

    @Override
    public Object a(Object obj) {
        JsonObject data = (JsonObject) obj;
        if (data != null) {
            BasePager basePager = this.pager;
            String it = this.eventName;
            basePager.handleEvent(it, data);
        }
        return b.n.a;
    }

    public EventDispatchCallback(String eventName, BasePager basePager) {
        super(1);
        this.eventName = eventName;
        this.pager = basePager;
    }
}
