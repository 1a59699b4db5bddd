/*
 * Attribute block for a div that stacks its children in a column and keeps 42.5 units of space on
 * its right side.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

/**
 * Stateless column layout config; the two sizes passed to `size` are 422 and 279.5.
 */
public final class ColumnChartConfig extends Lambda implements Function1 {
    public static final ColumnChartConfig INSTANCE = new ColumnChartConfig();

    public ColumnChartConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        DivAttr builder = (DivAttr) value;
        builder.marginRight(42.5f);
        // Counting the right margin, the div claims 422 + 42.5 = 464.5 units horizontally and
        // 279.5 vertically.
        builder.size(422.0f, 279.5f);
        builder.flexDirection(FlexDirection.COLUMN);
        return Unit.INSTANCE;
    }
}
