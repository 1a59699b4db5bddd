/*
 * Stateless style for a fixed 223 by 17 header row. Children sit in a row, centred vertically and
 * pushed to the two ends, so with two children one sits at each edge. The 223 width matches
 * ColumnLayoutStyle, so the header matches that column's width.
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

public final class HeaderLayout extends Lambda implements Function1 {
    public static final HeaderLayout INSTANCE = new HeaderLayout();

    public HeaderLayout() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivAttr containerAttr = (DivAttr) obj;
        if (containerAttr != null) {
            containerAttr.size(223.0f, 17.0f);
            containerAttr.flexDirection(FlexDirection.ROW);
            containerAttr.alignItems(Align.CENTER);
            containerAttr.justifyContent(Justify.SPACE_BETWEEN);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
