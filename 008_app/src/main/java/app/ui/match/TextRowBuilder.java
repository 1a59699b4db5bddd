package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Row builder that only attaches a TeamNameBinder. The binder receives this instance and through
 * it the owner.
 */
public final class TextRowBuilder extends Lambda implements Function1<s.b.a.a.m.u0, Unit> {
  public final BombStateActionBinder owner;

  public TextRowBuilder(BombStateActionBinder bombStateActionBinder) {
    super(1);
    this.owner = bombStateActionBinder;
  }

  @Override
  public Unit invoke(s.b.a.a.m.u0 u0Var) {
    // Null receivers throw below instead of being skipped.
    if (u0Var != null) {
      u0Var.b(new TeamNameBinder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
