/*
 * Sets up a bold text view by applying a ScoreEventAction built around this instance. That
 * attribute lambda can then reach back to the TeamBlockBuilder owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import app.text.BoldTextFactory;

public final class ScoreEventHandler extends Lambda implements Function1 {
  public final TeamBlockBuilder owner;

  public ScoreEventHandler(TeamBlockBuilder teamBlockBuilder) {
    super(1);
    this.owner = teamBlockBuilder;
  }

  @Override
  public Object invoke(Object obj) {
    ViewNode view = (BoldTextFactory) obj;
    if (view != null) {
      view.attr(new ScoreEventAction(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
