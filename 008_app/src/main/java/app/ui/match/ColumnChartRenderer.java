/*
 * Lays out a chart row's attributes: a 5.5 top margin, 6 on the left and right, and a fixed 410 by
 * 195 box. Children are stacked in a column and centred on both axes. It keeps no state, so one
 * shared instance is reused.
 */
package app.ui.match;

import app.flex.callback.FlexDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class ColumnChartRenderer extends Lambda implements Function1 {

	public static final ColumnChartRenderer INSTANCE = new ColumnChartRenderer();

	public ColumnChartRenderer() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		DivAttr row = (DivAttr) o;
		if (row == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		}

		row.marginTop(5.5F);
		row.marginLeft(6.0F);
		row.marginRight(6.0F);
		row.size(410.0F, 195.0F);
		row.flexDirection(FlexDirection.COLUMN);
		row.allCenter();
		return Unit.INSTANCE;
	}
}
