/*
 * Gives a DivAttr the shape of a 21-unit-high horizontal row and leaves the width to the layout;
 * the stateless singleton is reused across rows.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class ChartRowSizer extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final ChartRowSizer INSTANCE = new ChartRowSizer();

    public ChartRowSizer() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(DivAttr receiver) {
        if (receiver != null) {
            // 21 is also the height of the tile in ChartBackgroundPainter and of the avatar in
            // ChartLinePainter.
            receiver.height(21.0f);
            receiver.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
