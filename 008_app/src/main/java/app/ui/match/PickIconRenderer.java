/*
 * Adds one slot to a slot container, configured by the shared ChartMarkerConfigurer. It keeps no
 * state, so a single instance is shared. ResultPanelRenderer passes it as the content shown when
 * its check passes.
 */
package app.ui.match;

import app.compose.SlotContainer;
import app.core.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickIconRenderer extends Lambda implements Function1 {

	public static final PickIconRenderer INSTANCE = new PickIconRenderer();

	public PickIconRenderer() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		SlotContainer icon = (SlotContainer) o;
		if (icon == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		ViewDsl.addSlot(icon, ChartMarkerConfigurer.INSTANCE);
		return Unit.INSTANCE;
	}
}
