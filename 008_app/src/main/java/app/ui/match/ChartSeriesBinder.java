/*
 * Gives a bold text element its attributes through a ScoreConfigurer bound to this binder, so the
 * HotspotBlockBuilder owner can be reached inside the attribute block.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartSeriesBinder extends Lambda<Unit> implements Function1<BoldTextFactory, Unit> {
    public final HotspotBlockBuilder owner;

    public ChartSeriesBinder(HotspotBlockBuilder hotspotBlockBuilder) {
        super(1);
        this.owner = hotspotBlockBuilder;
    }

    @Override // Function1
    public Unit invoke(BoldTextFactory receiver) {
        if (receiver != null) {
            // A new ScoreConfigurer is made on each call because each one carries this binder.
            receiver.attr(new ScoreConfigurer(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
