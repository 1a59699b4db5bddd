package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds one list item for a single record: column layout, a chart list binding, and a conditional
 * pick panel.
 */
public final class ScoreRecordItemBuilder extends Lambda implements Function1 {
  public final ListItemsInitializer host;
  public final ScoreRecord record;

  public ScoreRecordItemBuilder(ListItemsInitializer listItemsInitializer, ScoreRecord scoreRecord) {
    super(1);
    this.host = listItemsInitializer;
    this.record = scoreRecord;
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.m.k view = (s.b.a.a.m.k) obj;
    if (view != null) {
      view.b(ColumnLayoutStyle.INSTANCE);
      view.a(new ChartListBinder(this));
      // The panel from PickPanelBuilder is added only while ChartVisibilityProvider's condition
      // holds.
      s.b.a.a.a.i.b(view, new ChartVisibilityProvider(this), new PickPanelBuilder(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
