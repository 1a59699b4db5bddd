package app.ui.match;

import app.core.Color;
import app.layout2.Alignment;
import app.layout2.FlexDirection;
import app.widget.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Full-cover overlay that dims the parent with 20% black and centres its children in a column.
 */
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
            // Zero offsets on all four sides stretch the overlay to the parent's edges.
            divAttr.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
            divAttr.flexDirection(FlexDirection.COLUMN);
            divAttr.alignItems(Alignment.CENTER);
            divAttr.backgroundColor(new Color(0L, 0.2f));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
