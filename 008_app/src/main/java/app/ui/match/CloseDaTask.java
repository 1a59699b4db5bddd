package app.ui.match;

import com.tencent.kuikly.core.views.ConditionView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function1 that copies a team name from the BattleViewModel's view state into its delegated
 * property. Kind 0 copies team A and kind 1 copies team B.
 */
public final class CloseDaTask extends Lambda implements Function1 {
    // selects which variant invoke() runs
    public final int $kind;
    public final Object owner;

    public CloseDaTask(int kind, Object obj) {
        super(1);
        this.$kind = kind;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.$kind) {
            case 0:
                ConditionView $receiver = (ConditionView) receiver;
                if ($receiver != null) {
                    BattleViewModel viewModel = ((BattleViewModel.BattleListInit) this.owner).outer;
                    MatchPageViewModel viewState = BattleViewModel.getPageState(viewModel);
                    MatchScoreData matchScoreData2;
                    String teamAName;
                    // A missing view state, score record, or name all collapse to an empty string,
                    // so the property is never set to null.
                    if (viewState == null || (matchScoreData2 = viewState.getMatchScoreData()) == null || (teamAName = matchScoreData2.teamAName) == null) {
                        teamAName = "";
                    }
                    // properties[1] is the metadata for teamAName; the index must match the
                    // property's declaration order.
                    viewModel.teamAName$delegate.setValue(viewModel, BattleViewModel.properties[1], teamAName);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            case 1:
                ConditionView $receiver2 = (ConditionView) receiver;
                if ($receiver2 != null) {
                    BattleViewModel viewModel4 = ((BattleViewModel.BattleListInit) this.owner).outer;
                    MatchPageViewModel viewState2 = BattleViewModel.getPageState(viewModel4);
                    MatchScoreData matchScoreData22;
                    String teamBName;
                    if (viewState2 == null || (matchScoreData22 = viewState2.getMatchScoreData()) == null || (teamBName = matchScoreData22.teamBName) == null) {
                        teamBName = "";
                    }
                    // properties[2] pairs with teamBName in the same way.
                    viewModel4.teamBName$delegate.setValue(viewModel4, BattleViewModel.properties[2], teamBName);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            default:
                throw null;
        }
    }
}
