/*
 * Registers the shared EmptyClickHandler2 as the intercepted click handler of a ClickEventNode.
 * The binder holds no state, so one INSTANCE serves every node it is applied to.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;

public final class EventBinder extends Lambda implements Function1 {

    public static final EventBinder INSTANCE = new EventBinder();

    @Override
    public Object invoke(Object obj) {
        ClickEventNode event = (ClickEventNode) obj;
        if (event == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        event.intercepted(EmptyClickHandler2.INSTANCE);
        return Unit.INSTANCE;
    }

    public EventBinder() {
        super(1);
    }
}
