/*
 * Places the team-win icon: a 20 by 20 image from tmes_team_win.png, shown when the page state's
 * win team equals team A or team B, with a right margin that depends on which team won. The page
 * is reached through a chain of owner links ending in outer, and BattleViewModel.getPageState is
 * read anew for each decision.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class TeamWinIconPainter extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
    public final ChartFrameBinder owner;

    public TeamWinIconPainter(ChartFrameBinder chartFrameBinder) {
        super(1);
        this.owner = chartFrameBinder;
    }

    @Override // Function1
    public Unit invoke(ImageAttr receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        MatchPageViewModel viewState = BattleViewModel.getPageState(this.owner.owner.builder.owner.owner.owner.outer);
        boolean visible;
        // A null page state compares as a null win team. If team A won, visibility is set at once
        // without checking team B.
        if (!Intrinsics.areEqual((Object) (viewState != null ? viewState.getWinTeam() : null), (Object) this.owner.owner.builder.owner.owner.owner.outer.getTeamA())) {
            MatchPageViewModel otherViewState = BattleViewModel.getPageState(this.owner.owner.builder.owner.owner.owner.outer);
            visible = Intrinsics.areEqual((Object) (otherViewState != null ? otherViewState.getWinTeam() : null), (Object) this.owner.owner.builder.owner.owner.owner.outer.getTeamB());
        } else {
            visible = true;
        }
        receiver.visibility(visible);
        MatchPageViewModel offsetViewState = BattleViewModel.getPageState(this.owner.owner.builder.owner.owner.owner.outer);
        // If team A won the right margin is 19.5; otherwise it is 39.5, exactly the 20-unit icon
        // width more.
        if (Intrinsics.areEqual((Object) (offsetViewState != null ? offsetViewState.getWinTeam() : null), (Object) this.owner.owner.builder.owner.owner.owner.outer.getTeamA())) {
            receiver.marginRight(19.5f);
        } else {
            receiver.marginRight(39.5f);
        }
        receiver.marginLeft(4.0f);
        receiver.size(20.0f, 20.0f);
        receiver.src(AssetUrl.Companion.ofPage("tmes_team_win.png"));
        return Unit.INSTANCE;
    }
}
