/*
 * Minimal stateless row style. Children run horizontally and are centred on the cross axis;
 * main-axis placement and size are not set here, so the container's defaults apply. Null input
 * throws rather than returning Unit.
 */
package app.rank.ui;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RowLayout extends Lambda implements Function1 {
    public static final RowLayout INSTANCE = new RowLayout();

    public RowLayout() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivAttr containerAttr = (DivAttr) obj;
        if (containerAttr != null) {
            containerAttr.flexDirection(FlexDirection.ROW);
            containerAttr.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
