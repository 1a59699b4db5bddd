/*
 * Sets up a 20 by 20 win badge from tmes_team_win.png. The badge shows only when the panel's
 * winning team equals team A or team B. Its right margin depends on which side won.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class WinLabelStyle extends Lambda implements Function1 {
  public final FooterConfigurer owner;

  public WinLabelStyle(FooterConfigurer footerConfigurer) {
    super(1);
    this.owner = footerConfigurer;
  }

  @Override
  public Object invoke(Object obj) {
    ImageAttr imageAttr = (ImageAttr) obj;
    if (imageAttr != null) {
      // z starts true and turns false only when the winner equals neither team. A missing view
      // model gives a null winner, which areEqual matches only against a team that is also null.
      boolean z = true;
      MatchPageViewModel viewModel = MatchPanelView.getPanelState(this.owner.owner.owner.owner.owner.owner);
      if (!Intrinsics.areEqual(viewModel != null ? viewModel.getWinTeam2() : null, (Object) this.owner.owner.owner.owner.owner.owner.getTeamA2())) {
        MatchPageViewModel viewModel2 = MatchPanelView.getPanelState(this.owner.owner.owner.owner.owner.owner);
        String winTeam2 = viewModel2 != null ? viewModel2.getWinTeam2() : null;
        MatchPanelView matchPanelView = this.owner.owner.owner.owner.owner.owner;
        // Team B is read from the panel's delegated property at index 4, while team A has its own
        // getter.
        if (!Intrinsics.areEqual((Object) winTeam2, (Object) (String) matchPanelView.teamB.getValue(matchPanelView, MatchPanelView.properties[4]))) {
          z = false;
        }
      }
      imageAttr.visibility(z);
      MatchPageViewModel viewModel3 = MatchPanelView.getPanelState(this.owner.owner.owner.owner.owner.owner);
      // Team A winning gives a right margin of 23. Every other case, including a team B win or no
      // winner, gives 44.5.
      if (Intrinsics.areEqual(viewModel3 != null ? viewModel3.getWinTeam2() : null, (Object) this.owner.owner.owner.owner.owner.owner.getTeamA2())) {
        imageAttr.marginRight(23.0f);
      } else {
        imageAttr.marginRight(44.5f);
      }
      imageAttr.marginLeft(4.0f);
      imageAttr.size(20.0f, 20.0f);
      imageAttr.src(AssetUrl.Companion.ofPage("tmes_team_win.png"));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
