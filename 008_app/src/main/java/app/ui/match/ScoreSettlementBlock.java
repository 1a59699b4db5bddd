package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builder step that attaches a ChartFrameBinder, created with this instance, to the receiver
 * passed in. The receiver must be non-null.
 */
public final class ScoreSettlementBlock extends Lambda implements Function1<s.b.a.a.c.f, Unit> {
  public final ScoreScreenBuilder builder;

  public ScoreSettlementBlock(ScoreScreenBuilder scoreScreenBuilder) {
    super(1);
    this.builder = scoreScreenBuilder;
  }

  @Override
  public Unit invoke(s.b.a.a.c.f fVar) {
    if (fVar != null) {
      s.b.a.a.a.i.d(fVar, new ChartFrameBinder(this));
      return Unit.INSTANCE;
    }
    // A null receiver throws here, so callers must never pass null.
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
