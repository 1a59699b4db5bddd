/*
 * Subscription callback that binds one event name to a pager: for each non-null payload it calls
 * pager.onEvent with that name, without passing the payload itself.
 */
package app.base.bridge;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventCallback extends Lambda implements Function1 {
    public final BasePager pager;
    public final String eventName;

    @Override
    public Object invoke(Object o) {
        JSONObject data = (JSONObject) o;
        if (data != null) {
            pager.onEvent(eventName);
        }
        return Unit.INSTANCE;
    }

    public EventCallback(String eventName, BasePager basePager) {
        super(1);
        this.eventName = eventName;
        this.pager = basePager;
    }
}
