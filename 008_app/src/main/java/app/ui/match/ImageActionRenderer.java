package app.ui.match;

import app.core.BaseView;
import app.view.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared builder that applies ScoreMaskConfigurer attributes to the image view.
 */
public final class ImageActionRenderer extends Lambda implements Function1 {

	public static final ImageActionRenderer INSTANCE = new ImageActionRenderer();

	public ImageActionRenderer() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		BaseView image = (ImageView) o;
		if (image == null) {
			Intrinsics.throwParameterIsNullException("receiver$0");
			throw null;
		}

		image.attr(ScoreMaskConfigurer.INSTANCE);
		return Unit.INSTANCE;
	}
}
