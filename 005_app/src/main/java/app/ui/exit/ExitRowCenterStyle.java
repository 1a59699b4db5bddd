package app.ui.exit;

import app.dsl.layout.Alignment;
import app.dsl.layout.LayoutAxis;
import app.dsl.view.ContainerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitRowCenterStyle extends Lambda implements Function1 {
    public static final ExitRowCenterStyle INSTANCE = new ExitRowCenterStyle();

    @Override
    public Object invoke(Object obj) {
        ContainerScope containerScope = (ContainerScope) obj;
        containerScope.marginBottom(11.5f);
        containerScope.flexDirection(LayoutAxis.ROW);
        containerScope.alignItems(Alignment.CENTER);
        return Unit.INSTANCE;
    }

    public ExitRowCenterStyle() {
        super(1);
    }
}
