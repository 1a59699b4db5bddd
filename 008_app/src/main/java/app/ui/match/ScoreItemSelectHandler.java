/*
 * Handles a pick of a match item on the score controller. When the picked round differs from the
 * current one, it clears the data model, switches to the score tab and copies the item's fields
 * into the controller. It then recomputes the data model, resets the blast round, refreshes round
 * info and reports real-time data. Picking the round already shown does nothing.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScoreItemSelectHandler extends Lambda implements Function1 {

	public final HeaderBindAction owner;

	public ScoreItemSelectHandler(HeaderBindAction owner) {
		super(1);
		this.owner = owner;
	}

	@Override
	public Object invoke(Object o) {
		MatchInfoHolder item = (MatchInfoHolder) o;
		if (item == null) {
			Intrinsics.checkNotNullParameter(null, "item");
			throw null;
		}

		ScoreController page = this.owner.owner.owner.owner.owner.owner.this$0;
		// The rounds are compared first, so a repeated tap on the current round neither clears
		// data nor sends a second report.
		if (((Number) page.currentRound.getValue(page, ScoreController.properties[28])).intValue() != item.round) {
			// Emptying the model and selecting the score tab come before any field changes, so the
			// earlier battle's data is cleared first.
			this.owner.owner.owner.owner.owner.owner.this$0.setDataModel(DataType.EMPTY_DATA);
			this.owner.owner.owner.owner.owner.owner.this$0.setCurrentTabId(ScoreDataType.SCORE_DATA);
			ScoreController modelPage = this.owner.owner.owner.owner.owner.owner.this$0;
			// The pick carries the battle's game model, battle id, map id and round.
			modelPage.currentGameModel.setValue(modelPage, ScoreController.properties[2], Integer.valueOf(item.gameMode));
			ScoreController battleIdPage = this.owner.owner.owner.owner.owner.owner.this$0;
			battleIdPage.currentBattleId.setValue(battleIdPage, ScoreController.properties[3], item.battleId);
			ScoreController mapIdPage = this.owner.owner.owner.owner.owner.owner.this$0;
			mapIdPage.currentMapId.setValue(mapIdPage, ScoreController.properties[4], item.mapId);
			ScoreController roundPage = this.owner.owner.owner.owner.owner.owner.this$0;
			// The current round is updated last among the fields, after the model, battle and
			// map id.
			roundPage.currentRound.setValue(roundPage, ScoreController.properties[28], Integer.valueOf(item.round));
			// The data model follows the new battle's mode and the blast round is reset to 0 before the new data is
			// requested.
			this.owner.owner.owner.owner.owner.owner.this$0.updateDataModel();
			ScoreController blastPage = this.owner.owner.owner.owner.owner.owner.this$0;
			blastPage.blastCurrentRound.setValue(blastPage, ScoreController.properties[26], Integer.valueOf(0));
			this.owner.owner.owner.owner.owner.owner.this$0.refreshRoundInfo();
			String matchId = this.owner.owner.owner.owner.owner.owner.this$0.getMatchBPData().scheduleId;
			ScoreController reportPage = this.owner.owner.owner.owner.owner.owner.this$0;
			// The report passes the schedule id, the code 3, the map id just stored, the battle
			// mode id and the score-record category code. The trailing null and 32 are passed
			// unchanged.
			ScoreTracker.reportRealTimeData(ScoreTracker.Companion, matchId, 3,
					(String) reportPage.currentMapId.getValue(reportPage, ScoreController.properties[4]),
					Integer.valueOf(this.owner.owner.owner.owner.owner.owner.this$0.getBattleModeId()),
					Integer.valueOf(DataCategory.SCORE_RECORD.code), null, 32);
		}

		return Unit.INSTANCE;
	}
}
