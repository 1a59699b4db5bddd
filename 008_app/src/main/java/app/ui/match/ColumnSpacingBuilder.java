/*
 * Lays out a vertical column 29 units wide with a 3.5-unit right margin and a 0.5-unit bottom
 * margin. The lambda is stateless and exposed as one shared INSTANCE.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class ColumnSpacingBuilder extends Lambda implements Function1 {

    public static final ColumnSpacingBuilder INSTANCE = new ColumnSpacingBuilder();

    @Override
    public Object invoke(Object obj) {
        DivAttr attr = (DivAttr) obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        attr.marginRight(3.5f);
        attr.marginBottom(0.5f);
        // COLUMN stacks the children top to bottom within the fixed width set next.
        attr.flexDirection(FlexDirection.COLUMN);
        attr.width(29.0f);
        return Unit.INSTANCE;
    }

    public ColumnSpacingBuilder() {
        super(1);
    }
}
