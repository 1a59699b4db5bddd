/*
 * Fills a ConditionView with a single TextView styled by ChartRowNoopBinder. Neither step needs
 * state, so one shared INSTANCE serves every ConditionView.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.TextView;

public final class ChartSeriesConfigurer extends Lambda<Unit> implements Function1<ConditionView, Unit> {
    public static final ChartSeriesConfigurer INSTANCE = new ChartSeriesConfigurer();

    public ChartSeriesConfigurer() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(ConditionView receiver) {
        if (receiver != null) {
            // A new TextView is created on each invoke, so each ConditionView owns its own child.
            receiver.addChild(new TextView(), ChartRowNoopBinder.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
