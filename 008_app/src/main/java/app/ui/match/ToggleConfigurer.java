/*
 * Copies settlement state from the ScoreController into a SettlementViewModel: first the settled
 * flag, then the A and B settlement data lists. The controller sits five owner steps up the host
 * chain.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToggleConfigurer extends Lambda implements Function1 {
    public final ChartMatchEventBinder host;

    public ToggleConfigurer(ChartMatchEventBinder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        SettlementViewModel settlementViewModel = (SettlementViewModel) obj;
        if (settlementViewModel == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        ScoreController controller = this.host.owner.owner.owner.owner.owner.this$0;
        // settled is written through its delegate using descriptor index 4, with the controller's
        // isSettled value boxed as a Boolean.
        settlementViewModel.settled$delegate.setValue(settlementViewModel, SettlementViewModel.properties[4], Boolean.valueOf(controller.isSettled()));
        // Each list getter is called at this point, so the view model receives the controller's
        // lists as they are at the time of this call.
        settlementViewModel.setSettlementADataList(this.host.owner.owner.owner.owner.owner.this$0.getSettlementADataList());
        settlementViewModel.setSettlementBDataList(this.host.owner.owner.owner.owner.owner.this$0.getSettlementBDataList());
        return Unit.INSTANCE;
    }
}
