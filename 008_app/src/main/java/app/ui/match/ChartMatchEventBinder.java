/*
 * Gives a ScoreboardScreen its attributes through a ToggleConfigurer bound to this binder, so the
 * MatchSectionBuilder owner can be reached inside the attribute block.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartMatchEventBinder extends Lambda<Unit> implements Function1<ScoreboardScreen, Unit> {
    public final MatchSectionBuilder owner;

    public ChartMatchEventBinder(MatchSectionBuilder matchSectionBuilder) {
        super(1);
        this.owner = matchSectionBuilder;
    }

    @Override // Function1
    public Unit invoke(ScoreboardScreen scoreboardScreen) {
        // A non-null receiver takes the only working path; a null one fails in
        // checkNotNullParameter.
        if (scoreboardScreen != null) {
            scoreboardScreen.attr(new ToggleConfigurer(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
