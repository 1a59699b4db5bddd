package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless; it only nests the rule dialog image.
 */
public final class ChartRuleStyle extends Lambda implements Function1 {
    public static final ChartRuleStyle INSTANCE = new ChartRuleStyle();

    public ChartRuleStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.a.r builder = (s.b.a.a.m.q) value;
        builder.b(RuleDialogImage.INSTANCE);
        return Unit.INSTANCE;
    }
}
