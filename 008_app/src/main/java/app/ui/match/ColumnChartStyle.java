/*
 * Stateless attribute setup used through its shared INSTANCE. It sets margins, a fixed size, a
 * translucent fill and column direction on a div attribute.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

/**
 * Column container of 350 by 128 with 36 on marginLeft() and marginBottom(). The fill color has alpha 0.2.
 */
public final class ColumnChartStyle extends Lambda implements Function1 {
    public static final ColumnChartStyle INSTANCE = new ColumnChartStyle();
    public ColumnChartStyle() {
        super(1);
    }
    @Override
    public Object invoke(Object arg) {
        DivAttr receiver = (DivAttr)arg;
        if (receiver != null) {
            // The right margin of 1.5 is the one margin the class summary leaves out.
            receiver.marginRight(1.5f);
            receiver.marginLeft(36.0f);
            receiver.marginBottom(36.0f);
            receiver.size(350.0f, 128.0f);
            // The fill is a single packed color value combined with the separate alpha argument.
            receiver.backgroundColor(new Color(4278190080L, 0.2f));
            // With COLUMN direction, the children of this div stack vertically in the order they
            // are added.
            receiver.flexDirection(FlexDirection.COLUMN);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
