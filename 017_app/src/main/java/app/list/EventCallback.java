/*
 * Notification callback bound to one page and one event name. When a non-null payload arrives it
 * calls the page's onEvent with the stored name and ignores the payload contents. Null payloads
 * are dropped, and it always returns Unit.
 */
package app.list;

import app.json.value.ParamMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventCallback extends Lambda implements Function1 {
    public final String $eventName;
    public final BasePager this$0;

    public EventCallback(String eventName, BasePager basePager) {
        super(1);
        this.$eventName = eventName;
        this.this$0 = basePager;
    }

    @Override
    public Object invoke(Object data) {
        if ((ParamMap) data != null) {
            BasePager pager = this.this$0;
            String eventName = this.$eventName;
            Intrinsics.checkExpressionValueIsNotNull(eventName, "eventName");
            pager.onEvent(eventName);
        }
        return Unit.INSTANCE;
    }
}
