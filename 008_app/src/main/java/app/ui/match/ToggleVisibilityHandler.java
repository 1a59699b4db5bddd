package app.ui.match;

import app.core.event.ClickEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler that flips the start mask visibility.
 */
public final class ToggleVisibilityHandler extends Lambda implements Function1 {

	public final MaskToggleBinder owner;

	public ToggleVisibilityHandler(MaskToggleBinder $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		if ((ClickEvent) o == null) {
			Intrinsics.throwParameterIsNullException("it");
			throw null;
		}

		IsTeamNameNotEmpty panel = this.owner.owner.owner.outer;
		// Reads the current flag first and writes its negation, so each click toggles it.
		boolean visible = !IsTeamNameNotEmpty.isVisible(panel);
		panel.startMaskVisible.setValue(panel, IsTeamNameNotEmpty.properties[0], Boolean.valueOf(visible));
		return Unit.INSTANCE;
	}
}
