/*
 * Turns a measure event into a ratio and stores it in the owning panel's team state, under the
 * delegated property at index 8.
 */
package app.ui.match;

import app.view.MeasureEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressValueUpdater extends Lambda implements Function1 {

	public final ProgressSliderBinder owner;

	public ProgressValueUpdater(ProgressSliderBinder $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		MeasureEvent it = (MeasureEvent) o;
		if (it == null) {
			Intrinsics.checkNotNullParameter(null, "it");
			throw null;
		}

		int total = it.total;
		// A zero total is skipped, so the stored value stays unchanged and no division by zero
		// occurs.
		if (total != 0) {
			BattleEventRecord record = this.owner.owner.owner.owner.owner.owner.teamState;
			// value expressed in tenths of the total
			float ratio = it.value / (total / 10.0F);
			// For example, value 3 with total 6 gives 3 / 0.6 = 5.0.
			record.teamState.setValue(record, BattleEventRecord.delegates[8], Float.valueOf(ratio));
		}

		return Unit.INSTANCE;
	}
}
