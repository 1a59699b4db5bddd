/*
 * Callback bound to one event name and one page. A non-null payload goes to pager.handleEvent
 * under that name, a null payload is dropped, and the result is always Unit.INSTANCE.
 */
package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventDispatchCallback extends Lambda implements Function1 {
    public final String eventName;
    public final BasePager pager;

    @Override
    public Object invoke(Object obj) {
        JSONObject data = (JSONObject) obj;
        if (data != null) {
            BasePager basePager = this.pager;
            String it = this.eventName;
            basePager.handleEvent(it, data);
        }
        return Unit.INSTANCE;
    }

    public EventDispatchCallback(String eventName, BasePager basePager) {
        super(1);
        this.eventName = eventName;
        this.pager = basePager;
    }
}
