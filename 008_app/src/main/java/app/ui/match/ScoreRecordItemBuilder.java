/*
 * Builds the view for one RoundInfo record. It styles the div as a column with ColumnLayoutStyle
 * and attaches ChartListBinder events. It then adds a PickPanelBuilder branch gated by
 * ChartVisibilityProvider. The host and record are kept so these helpers can read them through
 * this instance.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ScoreRecordItemBuilder extends Lambda implements Function1 {
  public final ListItemsInitializer host;
  /**
   * The round this item renders. It is set once at construction, so each record needs its own
   * builder.
   */
  public final RoundInfo record;

  public ScoreRecordItemBuilder(ListItemsInitializer host, RoundInfo record) {
    super(1);
    this.host = host;
    this.record = record;
  }

  @Override
  public Object invoke(Object obj) {
    DivView view = (DivView) obj;
    if (view != null) {
      view.attr(ColumnLayoutStyle.INSTANCE);
      view.event(new ChartListBinder(this));
      ViewDsl.vif(view, new ChartVisibilityProvider(this), new PickPanelBuilder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
