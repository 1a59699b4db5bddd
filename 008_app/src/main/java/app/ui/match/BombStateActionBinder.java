/*
 * Fills a bomb-event block with children chosen by the event type read from the owning panel's
 * shared team state. A kill event gets an image, a text, an optional score section, a line and a
 * second text. Each other listed type gets a single div built by its own binder, and a code
 * matching no branch adds nothing. Every child binder receives this object as its owner, so all of
 * them share the same team state.
 */
package app.ui.match;

import app.compose.BlockContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;
import com.tencent.kuikly.core.views.TextView;
import com.tencent.kuikly.core.views.ViewDsl;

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
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		BattleEventRecord record = this.owner.teamState;
		// The type comes from the record's delegated property at index 1 and is matched by numeric
		// code against each BombEventType in turn, so only the first matching branch runs.
		int bombIndex = ((Number) record.eventType.getValue(record, BattleEventRecord.delegates[1])).intValue();
		if (bombIndex == BombEventType.KILL.code) {
			bombItem.addChild(new ImageView(), new ItemBinder(this));
			bombItem.addChild(new TextView(), new CallbackBinder(this));
			ViewDsl.vif(bombItem, new NotEmptyCheck2(this), new ControlScoreSection(this));
			ViewDsl.line(bombItem, ChartSeriesConfigurer.INSTANCE);
			bombItem.addChild(new TextView(), new TextRowBuilder(this));
		} else if (bombIndex == BombEventType.FIX_BAG.code) {
			bombItem.addChild(new DivView(), new ToggleRowBuilder(this));
		} else if (bombIndex == BombEventType.SPLIT_BAG.code) {
			bombItem.addChild(new DivView(), new ChartSection(this));
		} else if (bombIndex == BombEventType.TIME_OUT.code) {
			bombItem.addChild(new DivView(), new ScoreTextRenderer(this));
		} else if (bombIndex == BombEventType.BOMB_EXPLODE.code) {
			bombItem.addChild(new DivView(), new ActionBinder2(this));
		} else if (bombIndex == BombEventType.DESTROY.code) {
			bombItem.addChild(new DivView(), new ScoreSectionBuilder(this));
		}

		return Unit.INSTANCE;
	}
}
