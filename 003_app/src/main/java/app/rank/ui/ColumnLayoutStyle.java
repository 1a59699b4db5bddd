/*
 * Stateless style that stacks a container's children vertically in a column fixed at 223 units
 * wide. HeaderLayout uses the same 223 width, so a header styled with it matches this column. A
 * null attribute object throws instead of returning.
 */
package app.rank.ui;

import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColumnLayoutStyle extends Lambda implements Function1 {
    public static final ColumnLayoutStyle INSTANCE = new ColumnLayoutStyle();

    public ColumnLayoutStyle() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivAttr containerAttr = (DivAttr) obj;
        if (containerAttr != null) {
            containerAttr.width(223.0f);
            containerAttr.flexDirection(FlexDirection.COLUMN);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
