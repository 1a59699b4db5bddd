/*
 * Puts the shared EmptyClickHandler singleton on a ClickEventNode as its intercepted handler; this
 * binder holds no state, so one INSTANCE serves every node.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;

public final class ChartBoxBuilder extends Lambda<Unit> implements Function1<ClickEventNode, Unit> {
    public static final ChartBoxBuilder INSTANCE = new ChartBoxBuilder();

    public ChartBoxBuilder() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(ClickEventNode receiver) {
        if (receiver != null) {
            receiver.intercepted(EmptyClickHandler.INSTANCE);
            return Unit.INSTANCE;
        }
        // Reached only for a null receiver; checkNotNullParameter throws and names receiver$0.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
