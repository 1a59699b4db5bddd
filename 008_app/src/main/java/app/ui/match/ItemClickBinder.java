package app.ui.match;

import app.core.BaseView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies ItemSelectBinder attributes to the battle event fragment, passing this binder as the
 * owner.
 */
public final class ItemClickBinder extends Lambda implements Function1 {

	public final StyleConfig owner;

	public ItemClickBinder(StyleConfig $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		BaseView page = (BattleEventFragment) o;
		if (page == null) {
			Intrinsics.throwParameterIsNullException("receiver$0");
			throw null;
		}

		page.attr(new ItemSelectBinder(this));
		return Unit.INSTANCE;
	}
}
