/*
 * Reads one team name from the battle view model's page state: mode 0 returns team A's name and
 * mode 1 returns team B's. Unlike the setter callback beside it, it returns null rather than an
 * empty string when the page state, its score data or the name is missing.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StringFieldAction extends Lambda implements Function0 {
    // selects which variant invoke() runs
    public final int mode;
    /**
     * Expected to be a BattleViewModel.BattleListInit; its outer view model supplies the page
     * state.
     */
    public final Object owner;

    public StringFieldAction(int mode, Object obj) {
        super(0);
        this.mode = mode;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String teamAName = null;
                MatchPageViewModel viewStateA = BattleViewModel.getPageState(((BattleViewModel.BattleListInit) this.owner).outer);
                if (viewStateA != null) {
                    MatchScoreData scoreDataA = viewStateA.getMatchScoreData();
                    if (scoreDataA != null) {
                        teamAName = scoreDataA.teamAName;
                    }
                }
                // Remains null unless both the page state and the score data exist, so callers
                // must accept a null result.
                return teamAName;
            case 1:
                String teamBName = null;
                MatchPageViewModel viewStateB = BattleViewModel.getPageState(((BattleViewModel.BattleListInit) this.owner).outer);
                if (viewStateB != null) {
                    MatchScoreData scoreDataB = viewStateB.getMatchScoreData();
                    if (scoreDataB != null) {
                        teamBName = scoreDataB.teamBName;
                    }
                }
                return teamBName;
            default:
                // Any other mode throws NullPointerException.
                throw null;
        }
    }
}
