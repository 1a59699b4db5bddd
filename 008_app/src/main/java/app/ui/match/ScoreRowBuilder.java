/*
 * Configures a SettlementViewModel with a left margin and the A-side list read from the chart
 * model of the RoomChartPage reached three owner links up.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.reactive.collection.ObservableList;

/**
 * Row builder that applies 6 through marginLeft, then copies the A settlement list from the chart's view
 * model.
 */
public final class ScoreRowBuilder extends Lambda<Unit> implements Function1<SettlementViewModel, Unit> {
  public final DetailPageBinder owner;

  public ScoreRowBuilder(DetailPageBinder owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Unit invoke(SettlementViewModel settlementViewModel) {
    if (settlementViewModel != null) {
      settlementViewModel.marginLeft(6.0f);
      // The chart model is looked up on every invoke, so the list is whatever that model holds at
      // the time of the call.
      SettlementViewModel chartModel =
          RoomChartPage.getChart(this.owner.owner.owner.outer);
      // properties[0] must be the settlementADataList property of SettlementViewModel; the value
      // is cast to ObservableList.
      settlementViewModel.setSettlementDataList((ObservableList) chartModel.settlementADataList$delegate
          .getValue(chartModel, SettlementViewModel.properties[0]));
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(null, "receiver$0");
    throw null;
  }
}
