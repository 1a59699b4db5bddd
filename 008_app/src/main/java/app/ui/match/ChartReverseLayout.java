/*
 * Makes a narrow 30-unit column whose children stack from the bottom up. With COLUMN_REVERSE the
 * first child added sits lowest, so adding A then B shows B above A.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class ChartReverseLayout extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final ChartReverseLayout INSTANCE = new ChartReverseLayout();

    public ChartReverseLayout() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(DivAttr receiver) {
        if (receiver != null) {
            receiver.width(30.0f);
            receiver.flexDirection(FlexDirection.COLUMN_REVERSE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
