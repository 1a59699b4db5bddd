package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.views.DivAttr;

/**
 * Lays out the chart at a size of 210 by 103, offset 86 by top(). Clicks go to the rule-click
 * handler of the outer fragment.
 */
public final class ChartRenderer extends Lambda implements Function1 {
    public final ChartLayoutBuilder owner;
    public ChartRenderer(ChartLayoutBuilder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        DivAttr receiver = (DivAttr)arg;
        if (receiver != null) {
            receiver.positionAbsolute();
            receiver.right(0.0f);
            receiver.top(86.0f);
            receiver.size(210.0f, 103.0f);
            receiver.visibility(RuleChartFragment.access$getRuleClick$p(owner.owner.outer));
            receiver.zIndex(1);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
