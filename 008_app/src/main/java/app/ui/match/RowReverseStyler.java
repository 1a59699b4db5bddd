/*
 * Styles a 202 by 32 div as a reversed row, so the first child added sits at the right end.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class RowReverseStyler extends Lambda implements Function1 {
    public static final RowReverseStyler INSTANCE = new RowReverseStyler();

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        if (receiver != null) {
            // The negative margin pulls the row 1.5 to the left of where it would otherwise start.
            receiver.marginLeft(-1.5f);
            receiver.size(202.0f, 32.0f);
            receiver.flexDirection(FlexDirection.ROW_REVERSE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public RowReverseStyler() {
        super(1);
    }
}
