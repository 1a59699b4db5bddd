package app.ui.exit;

import app.ui.kit.dsl.flex.Alignment;
import app.ui.kit.dsl.flex.LayoutAxis;
import app.ui.kit.dsl.view.ContainerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmallColumnCenterStyle extends Lambda implements Function1 {
    public static final SmallColumnCenterStyle INSTANCE = new SmallColumnCenterStyle();

    public SmallColumnCenterStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ContainerScope containerScope = (ContainerScope) obj;
        if (containerScope != null) {
            containerScope.size(169.0f, 134.0f);
            containerScope.marginTop(6.5f);
            containerScope.direction(LayoutAxis.COLUMN);
            containerScope.align(Alignment.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
