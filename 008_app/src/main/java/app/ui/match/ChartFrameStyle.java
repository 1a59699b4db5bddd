/*
 * Shared stateless attribute block for a div. It sets 8 units of bottom and left margin and a
 * height of 15, adds a translucent background colour at 0.06 alpha, and centres the children on
 * both axes, so one INSTANCE serves every caller.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class ChartFrameStyle extends Lambda implements Function1 {
    public static final ChartFrameStyle INSTANCE = new ChartFrameStyle();

    public ChartFrameStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        DivAttr builder = (DivAttr) value;
        builder.marginBottom(8.0f);
        builder.marginLeft(8.0f);
        builder.height(15.0f);
        builder.backgroundColor(new Color(16777215L, 0.06f));
        builder.allCenter();
        return Unit.INSTANCE;
    }
}
