package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Label showing the record's eventTime as text in size 9 with a fixed colour.
 */
public final class TeamNameLabel extends Lambda implements Function1<s.b.a.a.m.q0, Unit> {
  public final ScoreListBuilder owner;

  public TeamNameLabel(ScoreListBuilder scoreListBuilder) {
    super(1);
    this.owner = scoreListBuilder;
  }

  @Override
  public Unit invoke(s.b.a.a.m.q0 q0Var) {
    if (q0Var != null) {
      q0Var.k(9.0f);
      q0Var.b(new s.b.a.a.a.l(4288062131L));
      // eventTime is turned into text with String.valueOf. A record that was never set shows "0".
      q0Var.b(String.valueOf(this.owner.owner.owner.owner.record.eventTime));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
