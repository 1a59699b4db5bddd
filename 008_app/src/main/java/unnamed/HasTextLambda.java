/*
 * Copies one team name from the MatchPanelView's panel state into the panel's own delegated team
 * property. Kind 0 writes teamA and kind 1 writes teamB, each from the ScoreRecord given by
 * getMatchScoreData2. The captured ChangeOwner's this$0 panel is both the source and the target.
 * The LayoutScope receiver is only checked for null.
 */
package unnamed;

import app.client.core.kit.layout.LayoutScope;
import app.ui.match.MatchPageViewModel;
import app.ui.match.MatchPanelView;
import app.client.feature.match.ui.screen.ScoreRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HasTextLambda extends Lambda implements Function1 {
    // selects which variant invoke() runs
    public final int $kind;
    /**
     * Must be a ChangeOwner; invoke casts it and takes the panel from its this$0.
     */
    public final Object owner;

    public HasTextLambda(int kind, Object obj) {
        super(1);
        this.$kind = kind;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.$kind) {
            case 0:
                LayoutScope $receiver = (LayoutScope) receiver;
                if ($receiver != null) {
                    MatchPanelView panel = ((ChangeOwner) this.owner).this$0;
                    MatchPageViewModel panelState = MatchPanelView.getPanelState(panel);
                    ScoreRecord matchScoreData2;
                    String teamAName;
                    // Any missing link falls back to "", so this path never writes null. A missing
                    // link is no panel state, no score record, or a null name. For example, if the
                    // panel state exists but the record is null, teamA is set to "".
                    if (panelState == null || (matchScoreData2 = panelState.getMatchScoreData2()) == null || (teamAName = matchScoreData2.teamAName) == null) {
                        teamAName = "";
                    }
                    // The teamA delegate is paired with properties[3], and the teamB write below
                    // uses properties[4]. Each index must stay matched to its own delegate.
                    panel.teamA.setValue(panel, MatchPanelView.properties[3], teamAName);
                    return Unit.INSTANCE;
                }
                // A null scope throws NullPointerException naming receiver$0, and nothing is
                // written.
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                LayoutScope $receiver2 = (LayoutScope) receiver;
                if ($receiver2 != null) {
                    MatchPanelView panel2 = ((ChangeOwner) this.owner).this$0;
                    MatchPageViewModel panelState2 = MatchPanelView.getPanelState(panel2);
                    ScoreRecord matchScoreData22;
                    String teamBName;
                    if (panelState2 == null || (matchScoreData22 = panelState2.getMatchScoreData2()) == null || (teamBName = matchScoreData22.teamBName) == null) {
                        teamBName = "";
                    }
                    panel2.teamB.setValue(panel2, MatchPanelView.properties[4], teamBName);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            default:
                // Other kinds throw NullPointerException.
                throw null;
        }
    }
}
