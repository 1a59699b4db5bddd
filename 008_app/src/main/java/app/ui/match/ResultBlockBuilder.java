package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a result block with a team logo image, then a TeamLogoBinder that SelectionCheck guards.
 */
public final class ResultBlockBuilder extends Lambda implements Function1<s.b.a.a.m.k, Unit> {
  public final StatsListenerBinder owner;

  public ResultBlockBuilder(StatsListenerBinder statsListenerBinder) {
    super(1);
    this.owner = statsListenerBinder;
  }

  @Override
  public Unit invoke(s.b.a.a.m.k kVar) {
    if (kVar != null) {
      kVar.b(new TeamLogoImage(this));
      // The first callback acts as the condition for the second.
      s.b.a.a.a.i.b(kVar, new SelectionCheck(this), new TeamLogoBinder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
