/*
 * One-argument callback that takes a node and requires it to be a BattleFragment. It gives that
 * node an attribute block built by TeamDataRenderer, which receives this instance. Any other node
 * type fails the cast with ClassCastException.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

/**
 * Keeps MatchSectionBuilder so TeamDataRenderer can read the section's state.
 */
public final class BarSeriesInit extends Lambda implements Function1 {
    public final MatchSectionBuilder owner;

    public BarSeriesInit(MatchSectionBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        ViewNode builder = (BattleFragment) value;

        builder.attr(new TeamDataRenderer(this));
        return Unit.INSTANCE;
    }
}
