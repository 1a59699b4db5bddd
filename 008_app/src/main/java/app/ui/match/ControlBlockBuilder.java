package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Copies the settled flag and both settlement lists from the match data page into the view model.
 */
public final class ControlBlockBuilder extends Lambda implements Function1<SettlementViewModel, Unit> {
  public final EventListBuilder owner;

  public ControlBlockBuilder(EventListBuilder eventListBuilder) {
    super(1);
    this.owner = eventListBuilder;
  }

  @Override
  public Unit invoke(SettlementViewModel settlementViewModel) {
    if (settlementViewModel != null) {
      MatchDataPage page = this.owner.owner.owner.owner.owner.owner.outer;
      // This unboxes the flag, so a null value in the delegate would throw here.
      boolean settled = (Boolean) page.settled$delegate.getValue(page, MatchDataPage.delegates[6]);
      // Index 4 in SettlementViewModel.delegates has to match settled, and index 6 in
      // MatchDataPage.delegates has to match its settled flag.
      settlementViewModel.settled$delegate.setValue(settlementViewModel, SettlementViewModel.delegates[4],
          Boolean.valueOf(settled));
      settlementViewModel.setSettlementADataList(
          MatchDataPage.getSettlementADataList2(this.owner.owner.owner.owner.owner.owner.outer));
      settlementViewModel.setSettlementBDataList(
          MatchDataPage.getSettlementBDataList2(this.owner.owner.owner.owner.owner.owner.outer));
      return Unit.INSTANCE;
    }
    Intrinsics.throwParameterIsNullException("receiver$0");
    throw null;
  }
}
