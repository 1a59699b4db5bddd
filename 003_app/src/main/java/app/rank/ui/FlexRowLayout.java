/*
 * Stateless flex style for a horizontal row. Children start at the leading edge and are centred on
 * the cross axis, unlike RowCenterLayout and HeaderLayout, which push children to both ends. It
 * sets no size. A null attribute object throws.
 */
package app.rank.ui;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import app.flex.callback.Justify;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlexRowLayout extends Lambda implements Function1 {
    public static final FlexRowLayout INSTANCE = new FlexRowLayout();

    public FlexRowLayout() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivAttr containerAttr = (DivAttr) obj;
        if (containerAttr != null) {
            containerAttr.flexDirection(FlexDirection.ROW);
            containerAttr.justifyContent(Justify.FLEX_START);
            containerAttr.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
