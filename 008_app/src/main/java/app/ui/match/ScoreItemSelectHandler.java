package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles selection of a round item on the match data panel.
 */
public final class ScoreItemSelectHandler extends Lambda implements Function1 {

	public final ScoreItemListBinder owner;

	public ScoreItemSelectHandler(ScoreItemListBinder $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		MatchInfoHolder item = (MatchInfoHolder) o;
		if (item == null) {
			Intrinsics.throwParameterIsNullException("item");
			throw null;
		}

		MatchDataPanelPage page = this.owner.owner.owner.owner.owner.owner.outer;
		// Selecting the round that is already current does nothing. This avoids resetting state
		// and refetching.
		if (((Number) page.currentRound.getValue(page, MatchDataPanelPage.properties[28])).intValue() != item.width) {
			// Resets the data types before the new round's data arrives.
			MatchDataPanelPage.setDataType(this.owner.owner.owner.owner.owner.owner.outer, DataType.EMPTY_DATA);
			MatchDataPanelPage.setScoreDataType(this.owner.owner.owner.owner.owner.owner.outer, ScoreDataType.SCORE_DATA);
			MatchDataPanelPage modelPage = this.owner.owner.owner.owner.owner.owner.outer;
			// The item's height carries the game model, note the map name, footer the map id and
			// width the round.
			int gameModel = item.height;
			modelPage.currentGameModel.setValue(modelPage, MatchDataPanelPage.properties[2], Integer.valueOf(gameModel));
			MatchDataPanelPage mapNamePage = this.owner.owner.owner.owner.owner.owner.outer;
			String mapName = item.note;
			mapNamePage.currentMapName.setValue(mapNamePage, MatchDataPanelPage.properties[3], mapName);
			MatchDataPanelPage mapIdPage = this.owner.owner.owner.owner.owner.owner.outer;
			String mapId = item.footer;
			mapIdPage.currentMapId.setValue(mapIdPage, MatchDataPanelPage.properties[4], mapId);
			MatchDataPanelPage roundPage = this.owner.owner.owner.owner.owner.owner.outer;
			int round = item.width;
			// The current round is updated last among the fields, after the model, map name and
			// map id.
			roundPage.currentRound.setValue(roundPage, MatchDataPanelPage.properties[28], Integer.valueOf(round));
			// The score list is cleared and the blast round reset to 0 before the new data is
			// requested.
			MatchDataPanelPage.resetScoreList(this.owner.owner.owner.owner.owner.owner.outer);
			MatchDataPanelPage blastPage = this.owner.owner.owner.owner.owner.owner.outer;
			blastPage.blastCurrentRound.setValue(blastPage, MatchDataPanelPage.properties[26], Integer.valueOf(0));
			MatchDataPanelPage.requestScoreData(this.owner.owner.owner.owner.owner.owner.outer);
			RoomInfoHolder.Companion companion = RoomInfoHolder.Companion;
			// The report reads the map id stored just above, so it must stay after that write.
			String matchId = this.owner.owner.owner.owner.owner.owner.outer.getMatchBPData2().matchId;
			MatchDataPanelPage reportPage = this.owner.owner.owner.owner.owner.owner.outer;
			RoomInfoHolder.Companion.reportRealTimeData(companion, matchId, 3,
					(String) reportPage.currentMapId.getValue(reportPage, MatchDataPanelPage.properties[4]),
					Integer.valueOf(this.owner.owner.owner.owner.owner.owner.outer.getBattleModeId()),
					Integer.valueOf(DataCategory.SCORE_RECORD.code), null, 32);
		}

		return Unit.INSTANCE;
	}
}
