package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Centered single-line score text, colored by whether this team is the winner.
 */
public final class ScoreTextBuilder extends Lambda implements Function1 {
    public final ScoreScreenState owner;

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.q0 attr = (s.b.a.a.m.q0) obj;
        Integer num = null;
        if (attr == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        attr.a(s.b.a.a.f.a.CENTER);
        attr.b(1);
        attr.j(28.0f);
        attr.k(11.0f);
        MatchPageViewModel viewState = BattleViewModel.getViewState(this.owner.owner.owner.owner.owner.owner.owner.outer);
        // Highlight the score of the winning team
        if (Intrinsics.areEqual(viewState != null ? (Object) viewState.getWinTeam2() : (Object) null, (Object) this.owner.owner.owner.owner.owner.owner.owner.outer.getTeamId())) {
            attr.a(4294962519L);
        } else {
            attr.a(4291022558L);
        }
        // Called after the color choice so the color is set before this step.
        attr.o();
        MatchPageViewModel viewState2 = BattleViewModel.getViewState(this.owner.owner.owner.owner.owner.owner.owner.outer);
        // num stays null if the view state or record is missing, and intValue() then throws
        // NullPointerException.
        if (viewState2 != null) {
            ScoreRecord record = viewState2.getMatchScoreData2();
            if (record != null) {
                num = record.score;
            }
        }
        attr.b(String.valueOf(num.intValue()));
        return Unit.INSTANCE;
    }

    public ScoreTextBuilder(ScoreScreenState scoreScreenState) {
        super(1);
        this.owner = scoreScreenState;
    }
}
