package app.ui.match;

import app.compose.BlockContainer;
import app.core.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the content of a bomb event row according to the event type read from the record.
 */
public final class BombStateActionBinder extends Lambda implements Function1 {

	public final TeamPanelInit2 owner;

	public BombStateActionBinder(TeamPanelInit2 $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		BlockContainer bombItem = (BlockContainer) o;
		if (bombItem == null) {
			Intrinsics.throwParameterIsNullException("receiver$0");
			throw null;
		}

		BattleEventRecord record = this.owner.teamState;
		// The event type is read as an int code and compared against BombEventType codes.
		int bombIndex = ((Number) record.eventType.getValue(record, BattleEventRecord.delegates[1])).intValue();
		// KILL builds a multi-part row: two images, a conditional section, a line and a trailing
		// image. The other types build one box each.
		if (bombIndex == BombEventType.KILL.code) {
			ViewDsl.image(bombItem, new ItemBinder(this));
			ViewDsl.image(bombItem, new CallbackBinder(this));
			ViewDsl.showIf(bombItem, new NotEmptyCheck2(this), new ControlScoreSection(this));
			ViewDsl.line(bombItem, ChartSeriesConfigurer.INSTANCE);
			ViewDsl.image(bombItem, new TextRowBuilder(this));
		} else if (bombIndex == BombEventType.FIX_BAG.code) {
			ViewDsl.box(bombItem, new ToggleRowBuilder(this));
		} else if (bombIndex == BombEventType.SPLIT_BAG.code) {
			ViewDsl.box(bombItem, new ChartSection(this));
		} else if (bombIndex == BombEventType.TIME_OUT.code) {
			ViewDsl.box(bombItem, new ScoreTextRenderer(this));
		} else if (bombIndex == BombEventType.BOMB_EXPLODE.code) {
			ViewDsl.box(bombItem, new ActionBinder2(this));
		} else if (bombIndex == BombEventType.DESTROY.code) {
			// An unmatched code adds nothing, which leaves the row empty.
			ViewDsl.box(bombItem, new ScoreSectionBuilder(this));
		}

		return Unit.INSTANCE;
	}
}
