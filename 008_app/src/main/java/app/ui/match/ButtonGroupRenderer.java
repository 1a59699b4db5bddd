/*
 * Builds a board div. It applies the shared footer style, then adds two settlement pages, each
 * bound by its own builder. Last, it adds the chart border only when the NotFinishedCheck
 * condition passes. Children are added in this order, so both pages always come before the
 * optional border.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ButtonGroupRenderer extends Lambda implements Function1 {

	public final ChangeOwner owner;

	public ButtonGroupRenderer(ChangeOwner $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		DivView board = (DivView) o;
		if (board == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		board.attr(FooterStyleInitializer.INSTANCE);
		board.addChild(new SettlementPage(), new ActionRowBuilder(this));
		board.addChild(new SettlementPage(), new TeamViewBuilder(this));
		ViewDsl.vif(board, new NotFinishedCheck(this), ChartBorderConfigurer.INSTANCE);
		return Unit.INSTANCE;
	}
}
