package app.ui.match;

import app.core.BaseView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies SettlementTitleBinder attributes to the settlement page, passing this binder as the
 * owner.
 */
public final class ClickHandlerBinder extends Lambda implements Function1 {

	public final StyleConfig owner;

	public ClickHandlerBinder(StyleConfig $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		BaseView page = (SettlementPage2) o;
		if (page == null) {
			Intrinsics.throwParameterIsNullException("receiver$0");
			throw null;
		}

		page.attr(new SettlementTitleBinder(this));
		return Unit.INSTANCE;
	}
}
