/*
 * Callback that BasePager.K registers for each event name. On a non-null payload it passes its
 * stored name to the pager's validateEventName, and a null payload is ignored. The payload itself
 * is never forwarded, and every path returns Unit.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PagerEventCallback extends Lambda implements Function1 {
    public final String eventName;
    public final BasePager pager;

    public PagerEventCallback(String eventName, BasePager basePager) {
        super(1);
        this.eventName = eventName;
        this.pager = basePager;
    }

    @Override
    public Object invoke(Object obj) {
        if (((s.b.a.a.i.b.a.c) obj) != null) {
            BasePager basePager = this.pager;
            String name = this.eventName;
            Intrinsics.checkNotNullExpressionValue((Object) name, "eventName");
            basePager.validateEventName(name);
        }
        return Unit.INSTANCE;
    }
}
