/*
 * Builds the rule page's main block: ChartRenderer supplies the DivView's attributes, then an
 * ImageView styled by ChartRuleStyle and a ScrollViewRenderer filled by ActionsBuilder are added
 * in that order. The owner is the RuleConfigurer, so nested blocks reach RuleChartFragment through
 * owner.outer.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.scroll.ScrollViewRenderer;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;

public final class ChartLayoutBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final RuleChartFragment.RuleConfigurer owner;

    public ChartLayoutBuilder(RuleChartFragment.RuleConfigurer owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Unit invoke(DivView receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(new ChartRenderer(this));
        receiver.addChild(new ImageView(), ChartRuleStyle.INSTANCE);
        receiver.addChild(new ScrollViewRenderer(), new ActionsBuilder(this));
        return Unit.INSTANCE;
    }
}
