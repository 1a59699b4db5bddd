/*
 * Applies the shared LabelConfigurer to a TextView. No owner is captured, so this one INSTANCE is
 * reused, for example as the child of ChartSeriesConfigurer's ConditionView.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextView;

public final class ChartRowNoopBinder extends Lambda<Unit> implements Function1<TextView, Unit> {
    public static final ChartRowNoopBinder INSTANCE = new ChartRowNoopBinder();

    public ChartRowNoopBinder() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(TextView receiver) {
        if (receiver != null) {
            receiver.attr(LabelConfigurer.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
