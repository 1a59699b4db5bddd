package app.ui.match;

import app.core.BaseView;
import app.view.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies MapClickPickIconStyler to the image, passing this binder as the owner.
 */
public final class PickMapBinder extends Lambda implements Function1 {

	public final PickMapRowBuilder owner;

	public PickMapBinder(PickMapRowBuilder $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		BaseView image = (ImageView) o;
		if (image == null) {
			Intrinsics.throwParameterIsNullException("receiver$0");
			throw null;
		}

		image.attr(new MapClickPickIconStyler(this));
		return Unit.INSTANCE;
	}
}
