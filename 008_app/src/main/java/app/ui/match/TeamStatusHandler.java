/*
 * Applies a PickItemBuilder attribute lambda, built around this instance, to the
 * BattleModeFragment it receives. The builder can then reach the MatchInfoHolder owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class TeamStatusHandler extends Lambda implements Function1 {
  public final MatchInfoHolder owner;

  public TeamStatusHandler(MatchInfoHolder matchInfoHolder) {
    super(1);
    this.owner = matchInfoHolder;
  }

  @Override
  public Object invoke(Object obj) {
    ViewNode view = (BattleModeFragment) obj;
    if (view != null) {
      view.attr(new PickItemBuilder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
