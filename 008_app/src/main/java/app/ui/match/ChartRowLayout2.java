package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless row style, shared through INSTANCE. It sets 5.5 through g and lays children out in a
 * row.
 */
public final class ChartRowLayout2 extends Lambda implements Function1<s.b.a.a.m.i, Unit> {
  public static final ChartRowLayout2 INSTANCE = new ChartRowLayout2();

  public ChartRowLayout2() {
    super(1);
  }

  @Override
  public Unit invoke(s.b.a.a.m.i iVar) {
    if (iVar != null) {
      // The value 5.5 is applied before the row direction is set.
      iVar.g(5.5f);
      iVar.a(s.b.a.a.f.b.ROW);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
