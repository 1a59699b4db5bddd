/*
 * Callback that BaseEventPager.created registers for each event name. On a non-null payload it
 * passes its stored name to the pager's validateEventName, and a null payload is ignored. The
 * payload itself is never forwarded, and every path returns Unit.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventNameCallback extends Lambda implements Function1 {
    public final String eventName;
    public final BaseEventPager pager;

    public EventNameCallback(String eventName, BaseEventPager pager) {
        super(1);
        this.eventName = eventName;
        this.pager = pager;
    }

    @Override
    public Object invoke(Object obj) {
        if (((com.tencent.kuikly.core.nvi.serialization.json.JSONObject) obj) != null) {
            String name = this.eventName;
            Intrinsics.checkNotNullExpressionValue((Object) name, "eventName");
            this.pager.validateEventName(name);
        }
        return Unit.INSTANCE;
    }
}
