/*
 * Notification callback that BasePager.onCreate creates for each event name. When the notification
 * delivers a non-null payload, it calls the pager's onEvent with the stored name and ignores the
 * payload's contents. A null payload is dropped without calling the pager.
 */
package app.jalderel.bridge2;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventCallback extends Lambda implements Function1 {
    public final BasePager pager;

    @Override
    public Object invoke(Object o) {
        JSONObject paramMap = (JSONObject) o;
        if (paramMap != null) {

            BasePager pager = this.pager;
            String eventName = this.eventName;
            Intrinsics.checkExpressionValueIsNotNull(eventName, "eventName");
            pager.onEvent(eventName);
        }
        return Unit.INSTANCE;
    }

    public EventCallback(String eventName, BasePager basePager) {
        super(1);
        this.eventName = eventName;
        this.pager = basePager;
    }

    public final String eventName;
}
