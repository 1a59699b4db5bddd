package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Rank text: fixed colour, size 12, a single line, showing the guest data of the current team
 * item.
 */
public final class TeamRankText extends Lambda implements Function1 {
  public final TeamStatusBuilder owner;

  public TeamRankText(TeamStatusBuilder teamStatusBuilder) {
    super(1);
    this.owner = teamStatusBuilder;
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.m.q0 textAttr = (s.b.a.a.m.q0) obj;
    if (textAttr != null) {
      textAttr.b(new s.b.a.a.a.l(4294297702L));
      textAttr.k(12.0f);
      textAttr.b(1);
      // Falls back to an empty string when the state, team item or guest data is null, so the
      // label is cleared rather than left stale.
      String str = "";
      TeamDataPageState state = SettlementRoute.getViewModel(this.owner.owner.owner.owner.owner.owner);
      if (state != null) {
        TeamData teamItem2 = state.getTeamItem2();
        if (teamItem2 != null && teamItem2.guestData != null) {
          str = teamItem2.guestData;
        }
      }
      textAttr.b(str);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
