/*
 * Builds the score board div. It applies the shared board style, then adds a scroll view filled by
 * MatchChartFragment. After that it adds a div styled by the shared PanelStyleBuilder. The
 * fragment gets this renderer as its owner, which links it to the team row.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.scroll.ScrollViewRenderer;
import com.tencent.kuikly.core.views.DivView;

public final class ScoreBoardRenderer extends Lambda implements Function1 {

	public final ScoreTeamRow owner;

	public ScoreBoardRenderer(ScoreTeamRow $receiver) {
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

		board.attr(ScoreBoardStyle.INSTANCE);
		board.addChild(new ScrollViewRenderer(), new MatchChartFragment(this));
		board.addChild(new DivView(), PanelStyleBuilder.INSTANCE);
		return Unit.INSTANCE;
	}
}
