/*
 * Treats its argument as a header model provider node and attaches a map-value label styler. That
 * styler sets margins, text and fill from the team data it reaches through this binder's owner
 * chain.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class HeaderActionBinder extends Lambda implements Function1 {

	public final RouteBinder owner;

	public HeaderActionBinder(RouteBinder $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		ViewNode text = (HeaderModelProvider) o;
		if (text == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		text.attr(new MapValueLabelStyler(this));
		return Unit.INSTANCE;
	}
}
