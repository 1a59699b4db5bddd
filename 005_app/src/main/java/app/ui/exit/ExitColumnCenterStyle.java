package app.ui.exit;

import app.dsl.layout.Alignment;
import app.dsl.layout.LayoutAxis;
import app.dsl.view.ContainerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitColumnCenterStyle extends Lambda implements Function1 {
    public static final ExitColumnCenterStyle INSTANCE = new ExitColumnCenterStyle();

    @Override
    public Object invoke(Object obj) {
        ContainerScope containerScope = (ContainerScope) obj;
        containerScope.width(187.0f);
        containerScope.flexDirection(LayoutAxis.COLUMN);
        containerScope.alignItems(Alignment.CENTER);
        return Unit.INSTANCE;
    }

    public ExitColumnCenterStyle() {
        super(1);
    }
}
