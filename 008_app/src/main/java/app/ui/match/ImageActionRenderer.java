/*
 * Applies the shared ScoreMaskConfigurer to an image view's attributes. It keeps no state, so the
 * single instance is shared by every caller, and each image it receives is set up the same way.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class ImageActionRenderer extends Lambda implements Function1 {

	public static final ImageActionRenderer INSTANCE = new ImageActionRenderer();

	public ImageActionRenderer() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		ViewNode image = (ImageView) o;
		if (image == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		image.attr(ScoreMaskConfigurer.INSTANCE);
		return Unit.INSTANCE;
	}
}
