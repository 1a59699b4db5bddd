/*
 * Treats its argument as a battle event fragment and attaches an ItemSelectBinder to its
 * attributes. It passes itself to that binder, which links the binder to the owning PlayerStats.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class ItemClickBinder extends Lambda implements Function1 {

	public final PlayerStats owner;

	public ItemClickBinder(PlayerStats $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		ViewNode page = (BattleEventFragment) o;
		if (page == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		page.attr(new ItemSelectBinder(this));
		return Unit.INSTANCE;
	}
}
