/*
 * Callback that EventPager.created builds for one event name. For a non-null payload it calls
 * requireEventName with that stored name, which does nothing by default, and a null payload is
 * dropped. The payload itself is never passed on.
 */
package app.pager.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventPagerCallback extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final String $eventName;
    public final EventPager this$0;

    public EventPagerCallback(String eventName, EventPager eventPager) {
        super(1);
        this.$eventName = eventName;
        this.this$0 = eventPager;
    }

    @Override
    public Unit invoke(JSONObject jsonObject) {
        if (jsonObject != null) {
            EventPager eventPager = this.this$0;
            String eventName = this.$eventName;
            eventPager.requireEventName(eventName);
        }
        return Unit.INSTANCE;
    }
}
