package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on the rule button shows the rule panel, a second one hides it.
 */
public final class ListItemEventInit extends Lambda implements Function1 {
    public final ListItemAction owner;

    public ListItemEventInit(ListItemAction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object it) {
        RuleChartFragment fragment = this.owner.owner.owner.outer;
        // Each tap writes the negation of the current value, so taps alternate between show and
        // hide.
        fragment.ruleClickState.setValue(fragment, RuleChartFragment.propertyDescriptors[0], !RuleChartFragment.access$getRuleClick$p(fragment));
        return Unit.INSTANCE;
    }
}
