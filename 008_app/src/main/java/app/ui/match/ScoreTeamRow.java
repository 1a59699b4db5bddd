/*
 * Builds a row spaced by SpaceBetweenRow with two child divs, filled by ScoreBoardRenderer and
 * then TeamRowSelectListener. Both helpers receive this instance, so they can reach the
 * ChartLegendBuilder owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class ScoreTeamRow extends Lambda implements Function1 {
  public final ChartLegendBuilder owner;

  public ScoreTeamRow(ChartLegendBuilder teamRowContainer) {
    super(1);
    this.owner = teamRowContainer;
  }

  @Override
  public Object invoke(Object obj) {
    DivView view = (DivView) obj;
    if (view != null) {
      view.attr(SpaceBetweenRow.INSTANCE);
      // The children are added in this order, so the ScoreBoardRenderer div comes before the
      // TeamRowSelectListener div.
      view.addChild(new DivView(), new ScoreBoardRenderer(this));
      view.addChild(new DivView(), new TeamRowSelectListener(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
