/*
 * Styles a row that is 20 high, takes a flex share of 2.5, and spreads its children so the first
 * and last sit at the edges with equal gaps between. It holds no state, so one INSTANCE is shared.
 */
package app.ui.match;

import app.flex.callback.Justify;
import app.flex.callback.FlexDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class SpaceBetweenRow extends Lambda implements Function1 {
    public static final SpaceBetweenRow INSTANCE = new SpaceBetweenRow();

    public SpaceBetweenRow() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr divAttr = (DivAttr) obj;
        if (divAttr != null) {
            // Beside a sibling of flex 0.5, this row takes 2.5 / 3.0, or five sixths of the free
            // space.
            divAttr.flex(2.5f);
            divAttr.flexDirection(FlexDirection.ROW);
            divAttr.justifyContent(Justify.SPACE_BETWEEN);
            divAttr.height(20.0f);
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
