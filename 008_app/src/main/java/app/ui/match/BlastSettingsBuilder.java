package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless builder that adds a button styled by ButtonStyleBuilder to the condition view.
 */
public final class BlastSettingsBuilder extends Lambda implements Function1 {
  public static final BlastSettingsBuilder INSTANCE = new BlastSettingsBuilder();

  public BlastSettingsBuilder() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.c.f conditionView = (s.b.a.a.c.f) obj;
    if (conditionView != null) {
      s.b.a.a.a.i.k(conditionView, ButtonStyleBuilder.INSTANCE);
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
