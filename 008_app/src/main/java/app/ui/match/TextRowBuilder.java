/*
 * Sets a TextView's attributes through a new TeamNameBinder that holds this builder, keeping the
 * BombStateActionBinder reachable as owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.TextView;

public final class TextRowBuilder extends Lambda<Unit> implements Function1<TextView, Unit> {
  public final BombStateActionBinder owner;

  public TextRowBuilder(BombStateActionBinder bombStateActionBinder) {
    super(1);
    this.owner = bombStateActionBinder;
  }

  @Override
  public Unit invoke(TextView u0Var) {
    if (u0Var != null) {
      // A new binder is made on each invoke, so no binder state is shared between views.
      u0Var.attr(new TeamNameBinder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
