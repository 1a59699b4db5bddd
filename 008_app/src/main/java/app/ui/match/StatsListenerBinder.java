/*
 * Builds the content of a ConditionView for a stats block: three DivView children set up by the
 * title, summary and detail builders, then a conditional block whose condition is a
 * StatsListBuilder and whose content is ChartStyleBuilder.INSTANCE.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class StatsListenerBinder extends Lambda implements Function1 {
    public final StatsContext owner;

    public StatsListenerBinder(StatsContext statsContext) {
        super(1);
        this.owner = statsContext;
    }

    @Override // Function1
    public Object invoke(Object o) {
        ConditionView fVar = (ConditionView) o;
        if (fVar == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // Children are added in this order, which is their order in the layout.
        fVar.addChild(new DivView(), new StatsTitleBuilder(this));
        fVar.addChild(new DivView(), new StatsSummaryBuilder(this));
        fVar.addChild(new DivView(), new StatsDetailBuilder(this));
        ViewDsl.vif(fVar, new StatsListBuilder(this), ChartStyleBuilder.INSTANCE);
        return Unit.INSTANCE;
    }
}
