package app.ui.match;

import app.core.ViewDsl;
import app.view.ContainerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the result panel: styling, a column via ResultPanelBinder, and a pick icon shown while
 * ResultPanelAction holds.
 */
public final class ResultPanelRenderer extends Lambda implements Function1 {

	public final TeamDataPageState owner;

	public ResultPanelRenderer(TeamDataPageState $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		ContainerView board = (ContainerView) o;
		if (board == null) {
			Intrinsics.throwParameterIsNullException("receiver$0");
			throw null;
		}

		board.attr(ResultPanelStyle.INSTANCE);
		ViewDsl.column(board, new ResultPanelBinder(this));
		ViewDsl.showIf(board, new ResultPanelAction(this), PickIconRenderer.INSTANCE);
		return Unit.INSTANCE;
	}
}
