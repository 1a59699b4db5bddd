package app.ui.match;

import app.core.ViewDsl;
import app.core.assets.Assets;
import app.view.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared builder that places the settlement item background absolutely.
 */
public final class SettlementBackgroundRenderer extends Lambda implements Function1 {

	public static final SettlementBackgroundRenderer INSTANCE = new SettlementBackgroundRenderer();

	public SettlementBackgroundRenderer() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		ImageAttr image = (ImageAttr) o;
		if (image == null) {
			Intrinsics.throwParameterIsNullException("receiver$0");
			throw null;
		}

		image.positionAbsolute();
		// Zero insets on all sides stretch the image over the whole parent.
		image.absolutePosition(0.0F, 0.0F, 0.0F, 0.0F);
		image.centerContent();
		ViewDsl.setSrc(image, Assets.Companion.resolve("tmes_settlement_item_bg.png"), false, 2, null);
		return Unit.INSTANCE;
	}
}
