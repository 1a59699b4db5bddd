/*
 * Lays out a chart grid: BarStyleBuilder styles a DivView, then two DivView children are added,
 * set up by ListInitializer and ChartAxisBuilder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class ChartGridBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final ChangeOwner owner;

    public ChartGridBuilder(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override // Function1
    public Unit invoke(DivView receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(BarStyleBuilder.INSTANCE);
        // Children follow call order, so the ListInitializer block sits before the axis block, and
        // each gets this to reach the ChangeOwner.
        receiver.addChild(new DivView(), new ListInitializer(this));
        receiver.addChild(new DivView(), new ChartAxisBuilder(this));
        return Unit.INSTANCE;
    }
}
