package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lays out a space-between row holding the scoreboard first and the selection listener second;
 * swapping the calls changes child order.
 */
public final class ScoreTeamRow extends Lambda implements Function1 {
  public final TeamRowContainer owner;

  public ScoreTeamRow(TeamRowContainer teamRowContainer) {
    super(1);
    this.owner = teamRowContainer;
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.m.k view = (s.b.a.a.m.k) obj;
    if (view != null) {
      view.b(SpaceBetweenRow.INSTANCE);
      s.b.a.a.a.i.k(view, new ScoreBoardRenderer(this));
      s.b.a.a.a.i.k(view, new TeamRowSelectListener(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
