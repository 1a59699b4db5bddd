/*
 * Callback that BasePager subscribes for one event name. A non-null payload makes it call
 * requireEventName on the pager with the name it was created with, and a null payload is ignored.
 * The payload contents are never passed on.
 */
package app.pager.base;

import app.framework.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BasePagerEventCallback extends Lambda implements Function1<JsonObject, Unit> {
    public final String $eventName;
    public final BasePager this$0;

    public BasePagerEventCallback(String eventName, BasePager basePager) {
        super(1);
        this.$eventName = eventName;
        this.this$0 = basePager;
    }

    @Override
    public Unit invoke(JsonObject jsonObject) {
        if (jsonObject != null) {
            BasePager basePager = this.this$0;
            String eventName = this.$eventName;
            basePager.requireEventName(eventName);
        }
        return Unit.INSTANCE;
    }
}
