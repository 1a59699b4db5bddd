/*
 * Styles a bold text node with the map-score label styler. The styler follows this binder's owner
 * chain to the settlement route's view model and shows its host data, or an empty string if that
 * is missing.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class CardButtonBinderTwo extends Lambda implements Function1 {

	public final NoteBinder owner;

	public CardButtonBinderTwo(NoteBinder owner) {
		super(1);
		this.owner = owner;
	}

	@Override
	public Object invoke(Object o) {
		ViewNode text = (BoldTextFactory) o;
		if (text == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		text.attr(new MapScoreLabelStyler(this));
		return Unit.INSTANCE;
	}
}
