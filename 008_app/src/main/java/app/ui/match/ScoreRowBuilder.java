package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Row builder that applies 6 through e, then copies the A settlement list from the chart's view
 * model.
 */
public final class ScoreRowBuilder extends Lambda implements Function1<SettlementViewModel, Unit> {
  public final ItemListBuilder owner;

  public ScoreRowBuilder(ItemListBuilder itemListBuilder) {
    super(1);
    this.owner = itemListBuilder;
  }

  @Override
  public Unit invoke(SettlementViewModel settlementViewModel) {
    if (settlementViewModel != null) {
      settlementViewModel.e(6.0f);
      SettlementViewModel battleEvent =
          RoomChartPage.getChart(this.owner.owner.owner.outer);
      // Index 0 in delegates has to match settlementADataList.
      settlementViewModel.setSettlementDataList((s.b.a.a.k.f.d) battleEvent.settlementADataList$delegate
          .getValue(battleEvent, SettlementViewModel.delegates[0]));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
