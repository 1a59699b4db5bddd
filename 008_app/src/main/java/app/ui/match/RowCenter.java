/*
 * Styles a narrow row container that is 37 wide with 8 units of top margin. It lays children left
 * to right and centres them on the cross axis. It holds no state, so one INSTANCE is shared.
 */
package app.ui.match;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class RowCenter extends Lambda implements Function1 {
    public static final RowCenter INSTANCE = new RowCenter();

    public RowCenter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr divAttr = (DivAttr) obj;
        if (divAttr != null) {
            divAttr.marginTop(8.0f);
            divAttr.width(37.0f);
            divAttr.flexDirection(FlexDirection.ROW);
            // In a row, alignItems CENTER centres children on the cross axis, which is vertical.
            divAttr.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
