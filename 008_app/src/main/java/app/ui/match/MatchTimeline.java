package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Timeline row: fixed height, an empty-state child, then a row shown when condition 0 holds, else
 * hidden when condition 1 holds.
 */
public final class MatchTimeline extends Lambda implements Function1 {
  public final MatchTimelineBuilder owner;

  public MatchTimeline(MatchTimelineBuilder matchTimelineBuilder) {
    super(1);
    this.owner = matchTimelineBuilder;
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.m.k view = (s.b.a.a.m.k) obj;
    if (view != null) {
      view.b(RowHeightBuilder.INSTANCE);
      s.b.a.a.a.i.d(view, EmptyStateBuilder2.INSTANCE);
      s.b.a.a.a.i.b(view, new TimelineCondition(0, this), new RowLayoutAction(this));
      // The else-if branch must follow the if branch added just above, or it has nothing to chain
      // to.
      view.b(new s.b.a.a.c.f(s.b.a.a.c.d.VELSEIF, new TimelineCondition(1, this), ChartHideStyle.INSTANCE), s.b.a.a.c.i.b);
      view.a(new MapSelectListener(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
