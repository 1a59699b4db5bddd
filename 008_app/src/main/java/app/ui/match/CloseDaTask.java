/*
 * Copies one team name from the battle view model's page state into that same view model's
 * delegated team-name property. Kind 0 handles team A and kind 1 handles team B. The owner must be
 * a BattleViewModel.BattleListInit. Its outer view model is both the source, read through
 * getPageState, and the target of the write. The ConditionView receiver is only checked for null
 * and is otherwise unused.
 */
package app.ui.match;

import com.tencent.kuikly.core.views.ConditionView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseDaTask extends Lambda implements Function1 {
    // selects which variant invoke() runs
    public final int kind;
    /**
     * Cast to BattleViewModel.BattleListInit inside invoke, so an owner of any other type fails
     * with ClassCastException when the callback runs, not when it is built.
     */
    public final Object owner;

    public CloseDaTask(int kind, Object obj) {
        super(1);
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.kind) {
            case 0:
                ConditionView viewA = (ConditionView) receiver;
                if (viewA != null) {
                    BattleViewModel viewModelA = ((BattleViewModel.BattleListInit) this.owner).outer;
                    MatchPageViewModel viewStateA = BattleViewModel.getPageState(viewModelA);
                    MatchScoreData scoreDataA;
                    String teamAName;
                    // Any missing link in the chain falls back to the empty string, so this path
                    // never writes null. A missing link is no page state, no score data, or a null
                    // name. For example, if the page state exists but getMatchScoreData returns
                    // null, the property is set to "".
                    if (viewStateA == null || (scoreDataA = viewStateA.getMatchScoreData()) == null || (teamAName = scoreDataA.teamAName) == null) {
                        teamAName = "";
                    }
                    // The delegate is handed properties[1] here, while case 1 hands
                    // teamBName$delegate properties[2]. Each index must stay paired with its own
                    // delegate.
                    viewModelA.teamAName$delegate.setValue(viewModelA, BattleViewModel.properties[1], teamAName);
                    return Unit.INSTANCE;
                }
                // Reached only for a null receiver: checkNotNullParameter throws
                // NullPointerException naming receiver$0, so nothing is written.
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                ConditionView viewB = (ConditionView) receiver;
                if (viewB != null) {
                    BattleViewModel viewModelB = ((BattleViewModel.BattleListInit) this.owner).outer;
                    MatchPageViewModel viewStateB = BattleViewModel.getPageState(viewModelB);
                    MatchScoreData scoreDataB;
                    String teamBName;
                    if (viewStateB == null || (scoreDataB = viewStateB.getMatchScoreData()) == null || (teamBName = scoreDataB.teamBName) == null) {
                        teamBName = "";
                    }
                    viewModelB.teamBName$delegate.setValue(viewModelB, BattleViewModel.properties[2], teamBName);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            // A kind other than 0 or 1 throws NullPointerException.
            default:
                throw null;
        }
    }
}
