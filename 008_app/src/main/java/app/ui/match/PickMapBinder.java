/*
 * Attaches the click-pick icon styler to an image view's attributes. The styler keeps this binder
 * as its owner and walks up from it to the round item and the round select view whose selection
 * flag it sets and reads.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class PickMapBinder extends Lambda implements Function1 {

	public final PickMapRowBuilder owner;

	public PickMapBinder(PickMapRowBuilder $receiver) {
		super(1);
		this.owner = $receiver;
	}

	@Override
	public Object invoke(Object o) {
		ViewNode image = (ImageView) o;
		if (image == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		image.attr(new MapClickPickIconStyler(this));
		return Unit.INSTANCE;
	}
}
