/*
 * Styles a background div with a 0.5 top and a 21 bottom margin. Its background colour comes from
 * BattleViewModel.getMapOf, which maps the settlement cell's map key on the outer page.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewBase;
import com.tencent.kuikly.core.views.DivAttr;

public final class ProgressBarRenderer extends Lambda implements Function1 {

	public final ListBinder2 owner;

	public ProgressBarRenderer(ListBinder2 $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		ViewBase bg = (DivAttr) o;
		if (bg == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		bg.marginTop(0.5F);
		bg.marginBottom(21.0F);
		// The cell is three owners up. Its own owner chain leads to the outer object passed to
		// getMapOf.
		SettlementCell cell = this.owner.owner.owner;
		bg.backgroundColor(BattleViewModel.getMapOf(cell.owner.owner.owner.owner.owner.outer, cell.mapKey));
		return Unit.INSTANCE;
	}
}
