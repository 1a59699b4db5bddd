/*
 * Handles a click on the settlement tab. It switches the current tab to settlement data, updates
 * the data model, asks for fresh settlement battle data and then reports the switch with the match
 * id, the current map and the battle mode. Every step reaches the same ScoreController through the
 * owner chain.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickParams;

public final class SettlementClickHandler extends Lambda implements Function1 {
    public final SettlementTabEvent clickOwner;

    @Override
    public Object invoke(Object obj) {
        ClickParams event = (ClickParams) obj;
        if (event != null) {
            // The tab is switched before the model update and the data refresh that follow.
            this.clickOwner.owner.owner.owner.owner.owner.owner.this$0.setCurrentTabId(ScoreDataType.SETTLEMENT_DATA);
            this.clickOwner.owner.owner.owner.owner.owner.owner.this$0.updateDataModel();
            // The mask 6 marks the two null arguments as omitted, so their default values apply
            // and only the settlement category is passed.
            ScoreController.refreshBattleData$default(this.clickOwner.owner.owner.owner.owner.owner.owner.this$0, DataCategory.SETTLEMENT.code, null, null, 6);
            ScoreTracker.Companion companion = ScoreTracker.Companion;
            // The schedule id of the match BP data is sent as the match id of the report.
            String matchId = this.clickOwner.owner.owner.owner.owner.owner.owner.this$0.getMatchBPData().scheduleId;
            ScoreController controller = this.clickOwner.owner.owner.owner.owner.owner.owner.this$0;
            // The map id is read from slot 4 of ScoreController.properties. The trailing 32 is
            // a default-argument mask for the omitted last value.
            ScoreTracker.reportRealTimeData$default(companion, matchId, 2, (String) controller.currentMapId.getValue(controller, ScoreController.properties[4]), Integer.valueOf(this.clickOwner.owner.owner.owner.owner.owner.owner.this$0.getBattleModeId()), Integer.valueOf(DataCategory.SETTLEMENT.code), null, 32);
            return Unit.INSTANCE;
        }
        // A null click event makes the Kotlin check for the parameter named it throw, so nothing
        // is switched.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public SettlementClickHandler(SettlementTabEvent clickOwner) {
        super(1);
        this.clickOwner = clickOwner;
    }
}
