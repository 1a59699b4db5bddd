/*
 * Click callback that moves the battle view to the round of the tapped score record. It takes the
 * round from the ScoreRecordItemBuilder at host.owner and passes it to
 * BattleViewModel.setCurrentRound on the outer object at the end of the owner chain.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickParams;

public final class ClickHandler extends Lambda implements Function1 {
    public final ChartListBinder host;

    public ClickHandler(ChartListBinder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object it) {
        if (((ClickParams) it) == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        ScoreRecordItemBuilder cell = this.host.owner;
        int round = cell.record.round;
        // A round of 0 is skipped and leaves the current round as it was. Round 3, for example,
        // calls setCurrentRound with 3.
        if (round != 0) {
            BattleViewModel.setCurrentRound(cell.host.host.owner.owner.owner.outer, round);
        }
        return Unit.INSTANCE;
    }
}
