package app.ui.match;

import app.core.ViewDsl;
import app.view.ContainerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the score board: board styling, a scroller holding MatchChartFragment, then a
 * PanelStyleBuilder box.
 */
public final class ScoreBoardRenderer extends Lambda implements Function1 {

	public final ScoreTeamRow owner;

	public ScoreBoardRenderer(ScoreTeamRow $receiver) {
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

		board.attr(ScoreBoardStyle.INSTANCE);
		ViewDsl.scroller(board, new MatchChartFragment(this));
		ViewDsl.box(board, PanelStyleBuilder.INSTANCE);
		return Unit.INSTANCE;
	}
}
