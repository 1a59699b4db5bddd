/*
 * Turns a div into a full-cover overlay: absolutely positioned with zero offsets on all sides, it
 * stacks children in a column, centers them horizontally and tints the area with a 0.2-alpha
 * color.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class ColumnStyleBuilder extends Lambda implements Function1 {
    public static final ColumnStyleBuilder INSTANCE = new ColumnStyleBuilder();

    public ColumnStyleBuilder() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        DivAttr receiver = (DivAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.positionAbsolute();
        receiver.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
        receiver.flexDirection(FlexDirection.COLUMN);
        // In a column layout alignItems acts on the cross axis, so CENTER centers children left to
        // right, not top to bottom.
        receiver.alignItems(Align.CENTER);
        receiver.backgroundColor(new Color(0L, 0.2f));
        return Unit.INSTANCE;
    }
}
