package app.ui.match;

import app.core.ViewDsl;
import app.view.ContainerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the footer button group: footer styling, two child views, and a border shown only while
 * NotFinishedCheck holds.
 */
public final class ButtonGroupRenderer extends Lambda implements Function1 {

	public final ChangeOwner owner;

	public ButtonGroupRenderer(ChangeOwner $receiver) {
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

		board.attr(FooterStyleInitializer.INSTANCE);
		ViewDsl.view(board, new ActionRowBuilder(this));
		ViewDsl.view(board, new TeamViewBuilder(this));
		ViewDsl.showIf(board, new NotFinishedCheck(this), ChartBorderConfigurer.INSTANCE);
		return Unit.INSTANCE;
	}
}
