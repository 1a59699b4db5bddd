/*
 * Treats its argument as a settlement page node and attaches a SettlementTitleBinder to the node's
 * attributes. It passes itself to the binder, so the binder is linked to the PlayerStats held in
 * this object's owner field.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class ClickHandlerBinder extends Lambda implements Function1 {

	public final PlayerStats owner;

	public ClickHandlerBinder(PlayerStats $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		ViewNode page = (SettlementPage2) o;
		if (page == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		page.attr(new SettlementTitleBinder(this));
		return Unit.INSTANCE;
	}
}
