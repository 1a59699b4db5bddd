/*
 * Counterpart of CanvasABinder for the B list. It gives the SettlementViewModel a 6-unit left
 * margin, then assigns the chart model's settlementBDataList as its data list. The chart model is
 * fetched from RoomChartPage through the owner chain.
 */
package app.ui.match;

import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CanvasBBinder extends Lambda implements Function1 {
    public final CanvasBinderHolder owner;

    @Override
    public Object invoke(Object obj) {
        SettlementViewModel settlementViewModel = (SettlementViewModel) obj;
        if (settlementViewModel == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        settlementViewModel.marginLeft(6.0f);
        SettlementViewModel chartModel = RoomChartPage.getChart(this.owner.owner.owner.outer);
        // The B list is read through its delegate with properties[1], the second metadata entry,
        // while the A list uses properties[0].
        settlementViewModel.setSettlementDataList((ObservableList) chartModel.settlementBDataList$delegate.getValue(chartModel, SettlementViewModel.properties[1]));
        return Unit.INSTANCE;
    }

    public CanvasBBinder(CanvasBinderHolder canvasBinderHolder) {
        super(1);
        this.owner = canvasBinderHolder;
    }
}
