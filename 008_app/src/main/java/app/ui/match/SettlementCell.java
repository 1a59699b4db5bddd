package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Settlement row: row layout, then an item row and a select handler added in that order.
 */
public final class SettlementCell extends Lambda implements Function1 {
  public final ScoreSectionHost owner;

  public SettlementCell(ScoreSectionHost scoreSectionHost) {
    super(1);
    this.owner = scoreSectionHost;
  }

  @Override
  public Object invoke(Object obj) {
    s.b.a.a.m.k view = (s.b.a.a.m.k) obj;
    if (view != null) {
      view.b(RowLayoutConfigurer2.INSTANCE);
      s.b.a.a.a.i.k(view, new ItemRowConfigurer(this));
      s.b.a.a.a.i.k(view, new ItemSelectHandler(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
