/*
 * Applies the map-name label styling to a bold text node. The styler is given this binder as its
 * owner and walks up that chain to the page whose team data supplies the team-B name shown as the
 * text.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class CardButtonBinderThree extends Lambda implements Function1 {

	public final ActionBinder owner;

	public CardButtonBinderThree(ActionBinder $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		ViewNode text = (BoldTextFactory) o;
		if (text == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		text.attr(new MapNameLabelStyler(this));
		return Unit.INSTANCE;
	}
}
