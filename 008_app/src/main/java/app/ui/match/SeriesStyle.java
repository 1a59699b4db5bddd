package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless series style, shared through INSTANCE. It only installs ScoreHostBinder on the
 * receiver.
 */
public final class SeriesStyle extends Lambda implements Function1<s.b.a.a.m.q, Unit> {
  public static final SeriesStyle INSTANCE = new SeriesStyle();

  public SeriesStyle() {
    super(1);
  }

  @Override
  public Unit invoke(s.b.a.a.m.q qVar) {
    if (qVar != null) {
      qVar.b(ScoreHostBinder.INSTANCE);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
