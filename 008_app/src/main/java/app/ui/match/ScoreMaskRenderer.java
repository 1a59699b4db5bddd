/*
 * Places the end-of-score mask image absolutely at top 3.5, left 5 and bottom 0. It sizes the
 * image 41.5 by 62 and loads the page asset tmes_score_mask_end.png. It keeps no state, so one
 * shared instance serves all callers.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ScoreMaskRenderer extends Lambda implements Function1 {

	public static final ScoreMaskRenderer INSTANCE = new ScoreMaskRenderer();

	public ScoreMaskRenderer() {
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
		image.top(3.5F);
		image.left(5.0F);
		image.bottom(0.0F);
		image.size(41.5F, 62.0F);
		image.src(AssetUrl.Companion.ofPage("tmes_score_mask_end.png"));
		return Unit.INSTANCE;
	}
}
