package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Root list view builder. It assigns the root view, applies the column layout, sets the data
 * source and items, then adds the settlement block when TextPresenceCheck allows it.
 */
public final class ScoreScreenBuilder extends Lambda implements Function1<s.b.b.a.a.c, Unit> {
  public final SettlementPanelBuilder owner;

  public ScoreScreenBuilder(SettlementPanelBuilder settlementPanelBuilder) {
    super(1);
    this.owner = settlementPanelBuilder;
  }

  @Override
  public Unit invoke(s.b.b.a.a.c listViewComponent) {
    if (listViewComponent != null) {
      listViewComponent.a(listViewComponent, new RootViewAssigner(this));
      listViewComponent.b(ColumnLayoutBuilder.INSTANCE);
      s.b.a.a.a.i.a(listViewComponent, new ScoreDataSource(this),
          new ListItemsInitializer(this));
      // TextPresenceCheck guards whether ScoreSettlementBlock is added.
      s.b.a.a.a.i.b(listViewComponent, new TextPresenceCheck(this),
          new ScoreSettlementBlock(this));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
