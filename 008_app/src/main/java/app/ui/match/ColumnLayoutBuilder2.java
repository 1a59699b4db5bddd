/*
 * Lays out a div as a vertical column, children stacked top to bottom, with margins of 6 on the
 * left and bottom and 5.5 on the right; the top margin is left untouched.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

/**
 * Shared singleton, as the lambda holds no state.
 */
public final class ColumnLayoutBuilder2 extends Lambda implements Function1 {
    public static final ColumnLayoutBuilder2 INSTANCE = new ColumnLayoutBuilder2();

    public ColumnLayoutBuilder2() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        DivAttr receiver = (DivAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.marginRight(5.5f);
        receiver.marginLeft(6.0f);
        receiver.marginBottom(6.0f);
        receiver.flexDirection(FlexDirection.COLUMN);
        return Unit.INSTANCE;
    }
}
