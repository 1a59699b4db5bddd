/*
 * Stateless style, shared through INSTANCE, that turns a div into a vertical column 56 wide with a
 * right margin of 19.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class ColumnLayoutConfigurer extends Lambda implements Function1 {
    public static final ColumnLayoutConfigurer INSTANCE = new ColumnLayoutConfigurer();

    public ColumnLayoutConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.marginRight(19.0f);
        receiver.width(56.0f);
        // Children stack top to bottom inside the 56-wide box. Width 56 plus margin 19 gives 75
        // units of horizontal room per column.
        receiver.flexDirection(FlexDirection.COLUMN);
        return Unit.INSTANCE;
    }
}
