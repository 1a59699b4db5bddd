package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Team logo block: fixed values of 0.5 and 21, with colour taken from the team held by the stats
 * context.
 */
public final class TeamLogoImage extends Lambda implements Function1 {
  public final ResultBlockBuilder owner;

  public TeamLogoImage(ResultBlockBuilder resultBlockBuilder) {
    super(1);
    this.owner = resultBlockBuilder;
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.a.g attr = (s.b.a.a.m.i) obj;
    if (attr != null) {
      attr.g(0.5f);
      attr.b(21.0f);
      StatsContext statsContext = this.owner.owner.owner;
      // The page root is six owner hops above the context; the team comes from the context itself.
      attr.a(MatchPanelView.getTeamColor(statsContext.owner.owner.owner.owner.owner.owner, statsContext.team));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
