package app.dsl;

import app.kit.ui.core.utils.json.base.JsonData;

import t.p.c.k;

/**
 * Adapts a raw reply for callbacks that take JsonData.
 */
public final class EventCallbackAdapter extends k implements t.p.b.b {
    public final t.p.b.b callback;

    @Override
    public Object a(Object origin) {
        JsonData data;
        if (origin instanceof String) {
            data = new JsonData((String)origin);
        }
        else {
            // A reply that is not a String reaches the callback as null.
            data = null;
        }
        this.callback.a(data);
        // Returns false whatever the callback does.
        return false;
    }

    public EventCallbackAdapter(t.p.b.b callback) {
        super(1);
        this.callback = callback;
    }
}
