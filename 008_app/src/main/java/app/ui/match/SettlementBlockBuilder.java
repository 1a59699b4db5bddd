package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the 88 by 26 tab button for team data, using the image that MatchDataPage gives for
 * TEAM_DATA.
 */
public final class SettlementBlockBuilder extends Lambda implements Function1<s.b.a.a.m.n, Unit> {
  public final BindingsBinder owner;

  public SettlementBlockBuilder(BindingsBinder bindingsBinder) {
    super(1);
    this.owner = bindingsBinder;
  }

  @Override
  public Unit invoke(s.b.a.a.m.n nVar) {
    if (nVar != null) {
      nVar.a(88.0f, 26.0f);
      // n is called after the size is set, before the image is applied.
      nVar.n();
      s.b.a.a.a.i.a(nVar, MatchDataPage.getTabButtonImageOf(
          this.owner.owner.owner.owner.owner.owner.outer, ScoreDataType.TEAM_DATA), false, 2, null);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
