/*
 * Styles a 29 by 21 image showing the round icon that BattleViewModel picks for this cell's round.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class TeamBIconStyler extends Lambda implements Function1 {
    public final TeamBIconHost iconOwner;

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver$0 = (ImageAttr) obj;
        if (receiver$0 != null) {
            receiver$0.size(29.0f, 21.0f);
            TeamScoreCell cell = this.iconOwner.owner.owner.owner.owner;
            BattleViewModel viewModel = cell.owner.owner.owner.owner.owner.this$0;
            // Passes team A's name, so pickRoundIcon applies the team A rules: with reason 0 and
            // teamASide 2 this shows the flag, and with teamASide 1 the shield.
            receiver$0.src(viewModel.pickRoundIcon(cell.round, BattleViewModel.teamAOf(viewModel)));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public TeamBIconStyler(TeamBIconHost teamBIconHost) {
        super(1);
        this.iconOwner = teamBIconHost;
    }
}
