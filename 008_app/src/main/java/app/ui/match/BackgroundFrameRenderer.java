/*
 * Styles a div's attributes as a fixed 29.5 by 21 panel with centred children and a background
 * Color built from a colour value and 0.07. It keeps no state, so one shared instance serves every
 * caller.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class BackgroundFrameRenderer extends Lambda implements Function1 {

	public static final BackgroundFrameRenderer INSTANCE = new BackgroundFrameRenderer();

	public BackgroundFrameRenderer() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		DivAttr panel = (DivAttr) o;
		if (panel == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		panel.size(29.5F, 21.0F);
		panel.backgroundColor(new Color(16777215L, 0.07F));
		panel.allCenter();
		return Unit.INSTANCE;
	}
}
