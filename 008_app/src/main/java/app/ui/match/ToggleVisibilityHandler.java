/*
 * Click handler that flips the start mask flag on the IsTeamNameNotEmpty panel reached through its
 * owner chain. The stored value becomes the opposite of what isVisible reports. The click
 * parameters are only checked for null and are never read.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickParams;

public final class ToggleVisibilityHandler extends Lambda implements Function1 {

	public final MaskToggleBinder owner;

	public ToggleVisibilityHandler(MaskToggleBinder $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		if ((ClickParams) o == null) {
			Intrinsics.checkNotNullParameter(null, "it");
			throw null;
		}

		IsTeamNameNotEmpty panel = this.owner.owner.owner.outer;
		boolean visible = !IsTeamNameNotEmpty.isVisible(panel);
		panel.startMaskVisible.setValue(panel, IsTeamNameNotEmpty.properties[0], Boolean.valueOf(visible));
		return Unit.INSTANCE;
	}
}
