package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless table style, shared through INSTANCE. It applies 364 through j, lays children out in a
 * row and turns off the two flags set through d and c.
 */
public final class TableStyle extends Lambda implements Function1<s.b.a.a.m.g0, Unit> {
  public static final TableStyle INSTANCE = new TableStyle();

  public TableStyle() {
    super(1);
  }

  @Override
  public Unit invoke(s.b.a.a.m.g0 g0Var) {
    if (g0Var != null) {
      g0Var.j(364.0f);
      g0Var.a(s.b.a.a.f.b.ROW);
      g0Var.d(false);
      g0Var.c(false);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
