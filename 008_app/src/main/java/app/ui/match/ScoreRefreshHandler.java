/*
 * Click callback that switches the outer ScoreController to the score tab: it sets the tab,
 * updates the data model, refreshes round info and, when the model is then HOT_SCORE_DATA, reports
 * through ScoreTracker.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickParams;

public final class ScoreRefreshHandler extends Lambda implements Function1 {
    public final ActionBuilder owner;

    public ScoreRefreshHandler(ActionBuilder actionBuilder) {
        super(1);
        this.owner = actionBuilder;
    }

    @Override // Function1
    public Object invoke(Object o) {
        if ((ClickParams) o == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        this.owner.owner.owner.owner.owner.owner.owner.this$0.setCurrentTabId(ScoreDataType.SCORE_DATA);
        // The model check below runs after updateDataModel, so it tests the model as updated by
        // the tab switch.
        this.owner.owner.owner.owner.owner.owner.owner.this$0.updateDataModel();
        this.owner.owner.owner.owner.owner.owner.owner.this$0.refreshRoundInfo();
        // hot score data also reports the score record
        if (this.owner.owner.owner.owner.owner.owner.owner.this$0.getDataModel() == DataType.HOT_SCORE_DATA) {
            String matchId = this.owner.owner.owner.owner.owner.owner.owner.this$0.getMatchBPData().scheduleId;
            ScoreController scoreController = this.owner.owner.owner.owner.owner.owner.owner.this$0;
            // The report carries the schedule id, the code 2, the current map id from the
            // delegated property at index 4, the battle mode id, the SCORE_RECORD category code
            // and the string "0".
            ScoreTracker.Companion.report(matchId, 2, (String) scoreController.currentMapId.getValue(scoreController, ScoreController.properties[4]), Integer.valueOf(this.owner.owner.owner.owner.owner.owner.owner.this$0.getBattleModeId()),
                    Integer.valueOf(DataCategory.SCORE_RECORD.code), "0");
        }
        return Unit.INSTANCE;
    }
}
