/*
 * Shared stateless callback for a conditional view. Each run adds one new BoldTextFactory text
 * child, configured by the shared ChartHideContent block, so no per-call state is involved.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.ConditionView;

public final class ChartHideStyle extends Lambda implements Function1 {
    public static final ChartHideStyle INSTANCE = new ChartHideStyle();

    public ChartHideStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        ConditionView chart = (ConditionView) value;
        chart.addChild(new BoldTextFactory(), ChartHideContent.INSTANCE);
        return Unit.INSTANCE;
    }
}
