package app.ui.match;

import app.core.BaseView;
import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies MapScoreLabelStyler to the bold text, passing this binder as the owner.
 */
public final class CardButtonBinderTwo extends Lambda implements Function1 {

	public final ChangeOwnerTwo owner;

	public CardButtonBinderTwo(ChangeOwnerTwo $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		BaseView text = (BoldTextFactory) o;
		if (text == null) {
			Intrinsics.throwParameterIsNullException("receiver$0");
			throw null;
		}

		text.attr(new MapScoreLabelStyler(this));
		return Unit.INSTANCE;
	}
}
