package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a control panel: a note, then an item style step, then a second team panel, in that
 * order.
 */
public final class ControlPanelBuilder extends Lambda implements Function1<s.b.a.a.m.k, Unit> {
  public final SettlementPageBuilder owner;

  public ControlPanelBuilder(SettlementPageBuilder settlementPageBuilder) {
    super(1);
    this.owner = settlementPageBuilder;
  }

  @Override
  public Unit invoke(s.b.a.a.m.k kVar) {
    if (kVar != null) {
      kVar.b(RowConfigurer.INSTANCE);
      s.b.a.a.a.i.k(kVar, new NoteBinder(this));
      // The item style step comes between the two child blocks, so it applies after the note is
      // added.
      s.b.a.a.a.i.d(kVar, ItemStyleBuilder.INSTANCE);
      s.b.a.a.a.i.k(kVar, new TeamPanelBinder2(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
