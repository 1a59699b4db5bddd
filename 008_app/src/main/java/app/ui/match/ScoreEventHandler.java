package app.ui.match;

import app.common.widget.TextLabelView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Attaches a ScoreEventAction to the label; the action keeps this handler so it can reach the team
 * block builder.
 */
public final class ScoreEventHandler extends Lambda implements Function1 {
  public final TeamBlockBuilder owner;

  public ScoreEventHandler(TeamBlockBuilder teamBlockBuilder) {
    super(1);
    this.owner = teamBlockBuilder;
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.a.r view = (TextLabelView) obj;
    if (view != null) {
      view.b(new ScoreEventAction(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
