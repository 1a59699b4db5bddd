/*
 * Stateless DivAttr styler shared through INSTANCE. It sets a top margin of 12, size 149 by 72,
 * row direction and SPACE_BETWEEN justification, in that order.
 */
package app.ui.exit;

import app.flex.callback.FlexDirection;
import app.flex.callback.Justify;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Row layout of 149x72 with its children spaced between.
 */
public final class RowSpaceBetweenStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {

    public static final RowSpaceBetweenStyler INSTANCE = new RowSpaceBetweenStyler();

    public RowSpaceBetweenStyler() {
        super(1);
    }

    @Override // Function1
    public final Unit invoke(DivAttr $this$Row) {
        DivAttr scope = $this$Row;
        if (scope != null) {
            scope.marginTop(12.0f);
            scope.size(149.0f, 72.0f);
            scope.flexDirection(FlexDirection.ROW);
            // With SPACE_BETWEEN the row's free width is split only between children, so two
            // children 40 wide sit at x 0 and x 109.
            scope.justifyContent(Justify.SPACE_BETWEEN);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
