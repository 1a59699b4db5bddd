/*
 * Copies match results into a MatchPageViewModel from the controller reached six owner steps up.
 * The win team is read through its delegate, and the score data and round list come from getters.
 * The three setters run in that order each time the binder is applied.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TeamInfoBinder extends Lambda implements Function1 {
    public final ScoreBinder owner;

    @Override
    public Object invoke(Object obj) {
        MatchPageViewModel matchPageViewModel = (MatchPageViewModel) obj;
        if (matchPageViewModel == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        ScoreController controller = this.owner.owner.owner.owner.owner.owner.this$0;
        // properties[17] is the metadata entry for the controller's winTeam delegate, and the
        // value read is cast to String.
        matchPageViewModel.setWinTeam((String) controller.winTeam.getValue(controller, ScoreController.properties[17]));
        matchPageViewModel.setMatchScoreData(this.owner.owner.owner.owner.owner.owner.this$0.getMatchScoreData());
        matchPageViewModel.setRoundList(this.owner.owner.owner.owner.owner.owner.this$0.getRoundList());
        return Unit.INSTANCE;
    }

    public TeamInfoBinder(ScoreBinder scoreBinder) {
        super(1);
        this.owner = scoreBinder;
    }
}
