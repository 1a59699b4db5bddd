package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless builder for the fixed "本场数据" label, shared through INSTANCE.
 */
public final class ScoreCardLabel extends Lambda implements Function1<s.b.a.a.m.q0, Unit> {
  public static final ScoreCardLabel INSTANCE = new ScoreCardLabel();

  public ScoreCardLabel() {
    super(1);
  }

  @Override
  public Unit invoke(s.b.a.a.m.q0 q0Var) {
    if (q0Var != null) {
      q0Var.l();
      q0Var.k(13.0f);
      q0Var.b("本场数据");
      // White at 70 percent opacity.
      q0Var.b(new s.b.a.a.a.l(16777215L, 0.7f));
      q0Var.i(16.5f);
      q0Var.c(280.0f);
      // The size is given in two parts: 58 wide and 17 high.
      q0Var.a(58.0f, 17.0f);
      q0Var.o();
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
