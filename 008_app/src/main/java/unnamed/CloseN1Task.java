/*
 * Reads a team name from the MatchPanelView's panel state: kind 0 returns teamAName and kind 1
 * returns teamBName, both from the ScoreRecord given by getMatchScoreData2. It returns null when
 * the panel state, the record or the name is missing.
 */
package unnamed;

import app.ui.match.MatchPageViewModel;
import app.ui.match.MatchPanelView;
import app.client.feature.match.ui.screen.ScoreRecord;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseN1Task extends Lambda implements Function0 {
    // selects which variant invoke() runs
    public final int $kind;
    /**
     * Holds the captured ChangeOwner; invoke casts it and takes the panel from its this$0.
     */
    public final Object FIRST;

    public CloseN1Task(int kind, Object obj) {
        super(0);
        this.$kind = kind;
        this.FIRST = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                String teamAName = null;
                // The panel state is fetched through the static MatchPanelView.getPanelState using
                // the owner's panel.
                MatchPageViewModel panelState = MatchPanelView.getPanelState(((ChangeOwner) this.FIRST).this$0);
                if (panelState != null) {
                    ScoreRecord matchScoreData2 = panelState.getMatchScoreData2();
                    if (matchScoreData2 != null) {
                        teamAName = matchScoreData2.teamAName;
                    }
                }
                // Stays null unless both the panel state and its score record exist, so callers
                // must handle null.
                return teamAName;
            case 1:
                String teamBName = null;
                MatchPageViewModel panelState2 = MatchPanelView.getPanelState(((ChangeOwner) this.FIRST).this$0);
                if (panelState2 != null) {
                    ScoreRecord matchScoreData22 = panelState2.getMatchScoreData2();
                    if (matchScoreData22 != null) {
                        teamBName = matchScoreData22.teamBName;
                    }
                }
                return teamBName;
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }
    }
}
