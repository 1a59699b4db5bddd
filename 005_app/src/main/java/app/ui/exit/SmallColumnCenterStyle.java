/*
 * Styles a DivAttr as a 169 by 134 box placed 6.5 units below the element before it, with its
 * children stacked in a centered column; one shared INSTANCE serves all callers.
 */
package app.ui.exit;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmallColumnCenterStyle extends Lambda implements Function1 {
    public static final SmallColumnCenterStyle INSTANCE = new SmallColumnCenterStyle();

    public SmallColumnCenterStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr containerScope = (DivAttr) obj;
        if (containerScope != null) {
            containerScope.size(169.0f, 134.0f);
            containerScope.marginTop(6.5f);
            containerScope.flexDirection(FlexDirection.COLUMN);
            // In a column, alignItems centers children across the 169 width, so a child 150 wide
            // would sit 9.5 units in from each side.
            containerScope.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
