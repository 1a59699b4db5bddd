/*
 * Takes a BattleViewModel node and sets its attributes through a TeamInfoBinder made with this
 * instance. That binder copies the win team, score data and round list from the controller found
 * along the owner chain.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class ScoreBinder extends Lambda implements Function1 {
    public final MatchSectionBuilder owner;

    @Override
    public Object invoke(Object obj) {
        ViewNode view = (BattleViewModel) obj;
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        view.attr(new TeamInfoBinder(this));
        return Unit.INSTANCE;
    }

    public ScoreBinder(MatchSectionBuilder matchSectionBuilder) {
        super(1);
        this.owner = matchSectionBuilder;
    }
}
