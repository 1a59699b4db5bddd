/*
 * Shared stateless attribute block for a 36 by 35 div that stacks its children top to bottom; with
 * no state, one INSTANCE serves every caller.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class SimpleColumnChart extends Lambda implements Function1 {
    public static final SimpleColumnChart INSTANCE = new SimpleColumnChart();

    public SimpleColumnChart() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        DivAttr builder = (DivAttr) value;
        builder.flexDirection(FlexDirection.COLUMN);
        builder.size(36.0f, 35.0f);
        return Unit.INSTANCE;
    }
}
