/*
 * Builds one timeline row. It applies RowHeightBuilder, adds an image that EmptyStateBuilder2 sets
 * up, and adds an if branch and an else-if branch guarded by two TimelineCondition instances.
 * Last, it attaches MapSelectListener as the event handler.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.directives.ConditionType;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class MatchTimeline extends Lambda implements Function1 {
  public final MatchTimelineBuilder owner;

  public MatchTimeline(MatchTimelineBuilder matchTimelineBuilder) {
    super(1);
    this.owner = matchTimelineBuilder;
  }

  @Override
  public Object invoke(Object obj) {
    DivView view = (DivView) obj;
    if (view != null) {
      view.attr(RowHeightBuilder.INSTANCE);
      view.addChild(new ImageView(), EmptyStateBuilder2.INSTANCE);
      // The else-if branch added on the next line pairs with this if branch, so the two must keep
      // this order. TimelineCondition 0 guards this branch.
      ViewDsl.vif(view, new TimelineCondition(0, this), new RowLayoutAction(this));
      // The else-if branch is built directly as a VELSEIF ConditionView, guarded by
      // TimelineCondition 1 and configured with ChartHideStyle.
      view.b(new ConditionView(ConditionType.VELSEIF, new TimelineCondition(1, this), ChartHideStyle.INSTANCE), s.b.a.a.c.i.b);
      view.event(new MapSelectListener(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
