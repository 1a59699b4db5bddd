/*
 * Installs a ScoreSelectHandler on the ScoreChart it receives. The handler gets a path back
 * through this lambda to its ScoreChartBuilder owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DataBinder extends Lambda implements Function1 {
  public final ScoreChartBuilder owner;

  public DataBinder(ScoreChartBuilder scoreChartBuilder) {
    super(1);
    this.owner = scoreChartBuilder;
  }

  @Override
  public Object invoke(Object obj) {
    ScoreChart scoreChart = (ScoreChart) obj;
    if (scoreChart != null) {
      // This is a plain assignment, so it replaces any handler set earlier and only the last one
      // bound stays on the chart.
      scoreChart.selectHandler = new ScoreSelectHandler(this);
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
