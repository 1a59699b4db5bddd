/*
 * Stretches the settlement item background image over its whole parent through absolute
 * positioning with zero insets. It centres the content and loads the page asset
 * tmes_settlement_item_bg.png. It keeps no state, so the single shared instance is reused wherever
 * it is passed.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class SettlementBackgroundRenderer extends Lambda implements Function1 {

	public static final SettlementBackgroundRenderer INSTANCE = new SettlementBackgroundRenderer();

	public SettlementBackgroundRenderer() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		ImageAttr image = (ImageAttr) o;
		if (image == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		image.positionAbsolute();
		image.absolutePosition(0.0F, 0.0F, 0.0F, 0.0F);
		image.allCenter();
		image.src(AssetUrl.Companion.ofPage("tmes_settlement_item_bg.png"));
		return Unit.INSTANCE;
	}
}
