/*
 * Styles an 18 by 18 image showing the team logo from the page state of the battle view model
 * reached through the owner chain.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class TeamAIconStyler extends Lambda implements Function1 {
    public final TeamAIconHost iconOwner;

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver$0 = (ImageAttr) obj;
        if (receiver$0 != null) {
            receiver$0.size(18.0f, 18.0f);
            BattlePageState state = BattleViewModel.getPageState(this.iconOwner.owner.owner.owner.owner.owner.owner.this$0);
            TeamRecord teamRecord;
            String logo;
            // Any null along the way, whether the state, its team record or the logo URL, gives an
            // empty source instead of a null one. For example, a record without a logo sets src to
            // an empty string.
            if (state == null || (teamRecord = state.teamRecord()) == null || (logo = teamRecord.logoUrl) == null) {
                logo = "";
            }
            receiver$0.src(logo);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public TeamAIconStyler(TeamAIconHost teamAIconHost) {
        super(1);
        this.iconOwner = teamAIconHost;
    }
}
