/*
 * Sizes a title row to 350 by 70.5 units, indented 36 units from the left, with its children laid
 * out horizontally; one stateless singleton serves every DivAttr.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class ChartTitleSizer extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final ChartTitleSizer INSTANCE = new ChartTitleSizer();

    public ChartTitleSizer() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(DivAttr receiver) {
        if (receiver != null) {
            // The margin and width together take 386 units of horizontal space.
            receiver.marginLeft(36.0f);
            receiver.size(350.0f, 70.5f);
            receiver.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
