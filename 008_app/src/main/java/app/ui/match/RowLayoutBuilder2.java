/*
 * Styles a div as a 19-high horizontal row: children laid out left to right and centered across
 * the row, padding values of 1.5 except a 0.5 third value, on a 0.2-alpha tinted background.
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

public final class RowLayoutBuilder2 extends Lambda implements Function1 {
    public static final RowLayoutBuilder2 INSTANCE = new RowLayoutBuilder2();

    public RowLayoutBuilder2() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        DivAttr receiver = (DivAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.padding(1.5f, 1.5f, 0.5f, 1.5f);
        receiver.height(19.0f);
        receiver.flexDirection(FlexDirection.ROW);
        // For a ROW, alignItems works on the vertical axis, so CENTER centers children top to
        // bottom.
        receiver.alignItems(Align.CENTER);
        receiver.backgroundColor(new Color(9674407L, 0.2f));
        return Unit.INSTANCE;
    }
}
