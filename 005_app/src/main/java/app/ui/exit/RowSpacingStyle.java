/*
 * Arranges a ContainerScope's children in a row with 40 units between them; the one shared
 * INSTANCE is reused.
 */
package app.ui.exit;

import app.ui.kit.dsl.flex.LayoutAxis;
import app.ui.kit.dsl.view.ContainerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RowSpacingStyle extends Lambda implements Function1 {
    public static final RowSpacingStyle INSTANCE = new RowSpacingStyle();

    public RowSpacingStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ContainerScope containerScope = (ContainerScope) obj;
        if (containerScope != null) {
            containerScope.spacing(40.0f);
            containerScope.direction(LayoutAxis.ROW);
            return Unit.INSTANCE;
        }
        // A null scope makes checkNotNullParameter throw, so this method never returns in that
        // case.
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
