/*
 * Styles a score bar's rating label: centered text 34 units wide at size 9. Its color and wording
 * come from the BattleEventFragment reached through owner.owner.builder.outer, and the rating is
 * read from that fragment's SettlementViewModel settlement data, then passed through
 * getActorLabel.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextAttr;

public final class ChartScoreTextPainter extends Lambda<Unit> implements Function1<TextAttr, Unit> {
    public final ScoreBarBinder owner;

    public ChartScoreTextPainter(ScoreBarBinder scoreBarBinder) {
        super(1);
        this.owner = scoreBarBinder;
    }

    @Override // Function1
    public Unit invoke(TextAttr receiver) {
        // Set only when both the view model and its settlement data are present.
        Float value = null;
        if (receiver != null) {
            receiver.width(34.0f);
            receiver.textAlignCenter();
            receiver.fontSize(9.0f);
            receiver.color(BattleEventFragment.getEventColor(this.owner.owner.builder.outer));
            BattleEventFragment battleEventFragment = this.owner.owner.builder.outer;
            SettlementViewModel viewModel = BattleEventFragment.getViewModel(battleEventFragment);
            if (viewModel != null) {
                PlayerStats settlementData = viewModel.getSettlementData();
                if (settlementData != null) {
                    value = settlementData.rating;
                }
            }
            // String.valueOf turns 7.5f into "7.5" and 8f into "8.0" before getActorLabel receives
            // it.
            receiver.text(BattleEventFragment.getActorLabel(battleEventFragment, String.valueOf(value.floatValue())));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
