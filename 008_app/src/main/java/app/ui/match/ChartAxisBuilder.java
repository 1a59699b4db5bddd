/*
 * Builds one chart column: ColumnChartStyle styles the DivView, then a ScrollViewRenderer child is
 * set up by LoadingConfigurer.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.scroll.ScrollViewRenderer;
import com.tencent.kuikly.core.views.DivView;

public final class ChartAxisBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final ChartGridBuilder owner;

    public ChartAxisBuilder(ChartGridBuilder chartGridBuilder) {
        super(1);
        this.owner = chartGridBuilder;
    }

    @Override // Function1
    public Unit invoke(DivView receiver) {
        // A null receiver goes to checkNotNullParameter, which throws and names receiver$0, so the
        // trailing throw is never reached.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(ColumnChartStyle.INSTANCE);
        // LoadingConfigurer gets this binder, so it can reach the ChartGridBuilder owner.
        receiver.addChild(new ScrollViewRenderer(), new LoadingConfigurer(this));
        return Unit.INSTANCE;
    }
}
