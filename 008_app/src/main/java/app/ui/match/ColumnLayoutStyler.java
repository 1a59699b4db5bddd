/*
 * Lays out a fixed-size column div, 171 by 279.5, with 10.5 left and 42.5 right margins, so its
 * children stack vertically.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class ColumnLayoutStyler extends Lambda implements Function1 {
    public static final ColumnLayoutStyler INSTANCE = new ColumnLayoutStyler();

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        if (receiver != null) {
            receiver.marginRight(42.5f);
            receiver.marginLeft(10.5f);
            // Together with the margins, the div takes 224 units across (10.5 + 171 + 42.5).
            receiver.size(171.0f, 279.5f);
            receiver.flexDirection(FlexDirection.COLUMN);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ColumnLayoutStyler() {
        super(1);
    }
}
