/*
 * Stateless builder, shared through INSTANCE, that styles a bold text view by passing
 * ScoreCardLabel to its attributes; the label's position, size and text all come from
 * ScoreCardLabel.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MatchInfoAction extends Lambda<Unit> implements Function1<BoldTextFactory, Unit> {
  public static final MatchInfoAction INSTANCE = new MatchInfoAction();

  public MatchInfoAction() {
    super(1);
  }

  @Override
  public Unit invoke(BoldTextFactory textFactory) {
    if (textFactory != null) {
      textFactory.attr(ScoreCardLabel.INSTANCE);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
