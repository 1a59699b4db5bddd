/*
 * Builds the result panel. It applies the shared style, then adds a div bound by
 * ResultPanelBinder. Last, it adds the pick icon slot only when the ResultPanelAction check
 * passes. Both bound lambdas receive this renderer, which links back to the owning page state.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ResultPanelRenderer extends Lambda implements Function1 {

	public final TeamDataPageState owner;

	public ResultPanelRenderer(TeamDataPageState $receiver) {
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

		board.attr(ResultPanelStyle.INSTANCE);
		board.addChild(new DivView(), new ResultPanelBinder(this));
		ViewDsl.vif(board, new ResultPanelAction(this), PickIconRenderer.INSTANCE);
		return Unit.INSTANCE;
	}
}
