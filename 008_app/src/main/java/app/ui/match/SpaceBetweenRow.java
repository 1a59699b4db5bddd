package app.ui.match;

import app.layout2.FlexDirection;
import app.layout2.JustifyContent;
import app.widget.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Row that spreads its children to both ends. A flex of 2.5 makes it wider than weight-1 siblings.
 */
public final class SpaceBetweenRow extends Lambda implements Function1 {
    public static final SpaceBetweenRow INSTANCE = new SpaceBetweenRow();

    public SpaceBetweenRow() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr divAttr = (DivAttr) obj;
        if (divAttr != null) {
            divAttr.flex(2.5f);
            divAttr.flexDirection(FlexDirection.ROW);
            // With SPACE_BETWEEN the first and last children touch the edges and any spare space
            // goes between them.
            divAttr.justifyContent(JustifyContent.SPACE_BETWEEN);
            divAttr.height(20.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
