package app.ui.match;

import app.core.Color;
import app.view.ViewAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared instance that styles a 29.5 × 21 panel. The panel has a white background at 7%
 * alpha and centred content.
 */
public final class BackgroundFrameRenderer extends Lambda implements Function1 {

	public static final BackgroundFrameRenderer INSTANCE = new BackgroundFrameRenderer();

	public BackgroundFrameRenderer() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		ViewAttr panel = (ViewAttr) o;
		if (panel == null) {
			Intrinsics.throwParameterIsNullException("receiver$0");
			throw null;
		}

		panel.size(29.5F, 21.0F);
		// The value passed is 0xFFFFFF (white), with the alpha given separately as 0.07.
		panel.backgroundColor(new Color(16777215L, 0.07F));
		panel.centerContent();
		return Unit.INSTANCE;
	}
}
