/*
 * Points a SettlementViewModel at the A-side settlement list. It gets the content model from
 * ScoreboardScreen through the owner chain, reads that model's settlementADataList through its
 * delegate, and assigns it as the data list of the view model passed in.
 */
package app.ui.match;

import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CanvasABinder extends Lambda implements Function1 {
    public final ItemLabelStyler owner;

    @Override
    public Object invoke(Object obj) {
        SettlementViewModel settlementViewModel = (SettlementViewModel) obj;
        if (settlementViewModel == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        SettlementViewModel contentModel = ScoreboardScreen.asContent(this.owner.owner.owner.outer);
        // The delegate is read with properties[0], the metadata entry paired with the A list; the
        // B-side binder uses properties[1].
        settlementViewModel.setSettlementDataList((ObservableList) contentModel.settlementADataList$delegate.getValue(contentModel, SettlementViewModel.properties[0]));
        return Unit.INSTANCE;
    }

    public CanvasABinder(ItemLabelStyler itemLabelStyler) {
        super(1);
        this.owner = itemLabelStyler;
    }
}
