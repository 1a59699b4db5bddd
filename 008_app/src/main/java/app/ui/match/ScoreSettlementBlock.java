/*
 * Content of the conditional block: it adds one ImageView configured by ChartFrameBinder, which
 * gets this object and reaches the ScoreScreenBuilder through builder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.ImageView;

public final class ScoreSettlementBlock extends Lambda<Unit> implements Function1<ConditionView, Unit> {
  public final ScoreScreenBuilder builder;

  public ScoreSettlementBlock(ScoreScreenBuilder scoreScreenBuilder) {
    super(1);
    this.builder = scoreScreenBuilder;
  }

  @Override
  public Unit invoke(ConditionView receiver) {
    if (receiver != null) {
      receiver.addChild(new ImageView(), new ChartFrameBinder(this));
      return Unit.INSTANCE;
    }
    // checkNotNullParameter throws for null, so the throw is not reached.
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
