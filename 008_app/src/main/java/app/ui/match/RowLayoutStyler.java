/*
 * Styles a div as a row 20.5 high, placing its children side by side, and calls a with false.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class RowLayoutStyler extends Lambda implements Function1 {
    public static final RowLayoutStyler INSTANCE = new RowLayoutStyler();

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver$0 = (DivAttr) obj;
        if (receiver$0 != null) {
            // Only the height is fixed; the width is left to the layout.
            receiver$0.height(20.5f);
            receiver$0.flexDirection(FlexDirection.ROW);
            receiver$0.a(false);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public RowLayoutStyler() {
        super(1);
    }
}
