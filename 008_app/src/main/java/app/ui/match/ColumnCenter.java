/*
 * Makes a div an absolutely positioned overlay that fills its parent, stacks children in a column,
 * centres them across it, and dims what lies beneath with a translucent fill. It keeps no state,
 * so the single INSTANCE is shared.
 */
package app.ui.match;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

public final class ColumnCenter extends Lambda implements Function1 {
    public static final ColumnCenter INSTANCE = new ColumnCenter();

    public ColumnCenter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr divAttr = (DivAttr) obj;
        if (divAttr != null) {
            divAttr.positionAbsolute();
            // Zero offsets on all four sides stretch the absolute div to cover the parent
            // completely.
            divAttr.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
            divAttr.flexDirection(FlexDirection.COLUMN);
            // In a column, alignItems CENTER centres children on the cross axis, which is
            // horizontal.
            divAttr.alignItems(Align.CENTER);
            // An alpha of 0.2 lets most of the content underneath show through.
            divAttr.backgroundColor(new Color(0L, 0.2f));
            return Unit.INSTANCE;
        }
        // On a null receiver, checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
