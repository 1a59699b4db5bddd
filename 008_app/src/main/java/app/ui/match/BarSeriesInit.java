package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps BarSeriesSection so TeamDataRenderer can read the section's state.
 */
public final class BarSeriesInit extends Lambda implements Function1 {
    public final BarSeriesSection owner;

    public BarSeriesInit(BarSeriesSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.a.r builder = (BattleFragment) value;

        builder.b(new TeamDataRenderer(this));
        return Unit.INSTANCE;
    }
}
