/*
 * Configures a SettlementViewModel from the ScoreController reached six owner links up. It copies
 * the settled flag into the model's settled delegate, then hands over the A and B settlement data
 * lists.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ControlBlockBuilder extends Lambda<Unit> implements Function1<SettlementViewModel, Unit> {
  public final ReadinessBinder owner;

  public ControlBlockBuilder(ReadinessBinder owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(SettlementViewModel settlementViewModel) {
    if (settlementViewModel != null) {
      // Each invoke walks the owner chain again, so the values reflect the controller's state at
      // the time of the call.
      ScoreController page = this.owner.owner.owner.owner.owner.owner.this$0;
      boolean settled = page.isSettled();
      // Writes the delegate directly with properties[4]; that index must match the settled
      // property in SettlementViewModel.
      settlementViewModel.settled$delegate.setValue(settlementViewModel, SettlementViewModel.properties[4],
          Boolean.valueOf(settled));
      settlementViewModel.setSettlementADataList(
          this.owner.owner.owner.owner.owner.owner.this$0.getSettlementADataList());
      settlementViewModel.setSettlementBDataList(
          this.owner.owner.owner.owner.owner.owner.this$0.getSettlementBDataList());
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
