/*
 * Stateless DivAttr styler shared through INSTANCE. It sets size 409 by 127, a top margin of 29.5
 * and row flex direction, then returns Unit.
 */
package app.ui.exit;

import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Row layout of 409x127.
 */
public final class RowFixedStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {

    public static final RowFixedStyler INSTANCE = new RowFixedStyler();

    public RowFixedStyler() {
        super(1);
    }

    @Override // Function1
    public final Unit invoke(DivAttr $this$Row) {
        DivAttr scope = $this$Row;
        if (scope != null) {
            scope.size(409.0f, 127.0f);
            scope.marginTop(29.5f);
            scope.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
        // checkNotNullParameter is handed null, so it throws NullPointerException before throw
        // null is reached.
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
