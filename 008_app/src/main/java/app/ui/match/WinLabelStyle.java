package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Win badge: visible only when the winner equals team A or team B, and placed at a different
 * offset for each.
 */
public final class WinLabelStyle extends Lambda implements Function1 {
  public final FooterConfigurer owner;

  public WinLabelStyle(FooterConfigurer footerConfigurer) {
    super(1);
    this.owner = footerConfigurer;
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.m.n imageAttr = (s.b.a.a.m.n) obj;
    if (imageAttr != null) {
      // Starts visible; set to false only when the winner matches neither team. A null winner
      // counts as no match unless that team's name is also null.
      boolean z = true;
      MatchPageViewModel viewModel = MatchPanelView.getPanelState(this.owner.owner.owner.owner.owner.owner);
      if (!Intrinsics.areEqual(viewModel != null ? viewModel.getWinTeam2() : null, (Object) this.owner.owner.owner.owner.owner.owner.getTeamA2())) {
        MatchPageViewModel viewModel2 = MatchPanelView.getPanelState(this.owner.owner.owner.owner.owner.owner);
        String winTeam2 = viewModel2 != null ? viewModel2.getWinTeam2() : null;
        MatchPanelView matchPanelView = this.owner.owner.owner.owner.owner.owner;
        // Team B is read through the fifth delegated property, index 4.
        if (!Intrinsics.areEqual((Object) winTeam2, (Object) (String) matchPanelView.teamB.getValue(matchPanelView, MatchPanelView.properties[4]))) {
          z = false;
        }
      }
      imageAttr.b(z);
      MatchPageViewModel viewModel3 = MatchPanelView.getPanelState(this.owner.owner.owner.owner.owner.owner);
      // The winner is read again here rather than reused, so a change between reads can split
      // visibility and position.
      if (Intrinsics.areEqual(viewModel3 != null ? viewModel3.getWinTeam2() : null, (Object) this.owner.owner.owner.owner.owner.owner.getTeamA2())) {
        // 23 for team A; any other case, including no winner, takes 44.5.
        imageAttr.g(23.0f);
      } else {
        imageAttr.g(44.5f);
      }
      imageAttr.e(4.0f);
      imageAttr.a(20.0f, 20.0f);
      s.b.a.a.a.i.a(imageAttr, s.b.a.a.a.f0.e.c.b("tmes_team_win.png"), false, 2, null);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
