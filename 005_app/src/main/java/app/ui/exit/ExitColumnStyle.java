package app.ui.exit;

import app.dsl.layout.Alignment;
import app.dsl.layout.LayoutAxis;
import app.dsl.view.ContainerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitColumnStyle extends Lambda implements Function1 {
    public static final ExitColumnStyle INSTANCE = new ExitColumnStyle();

    @Override
    public Object invoke(Object obj) {
        ContainerScope containerScope = (ContainerScope) obj;
        containerScope.width(169.0f);
        containerScope.flexDirection(LayoutAxis.COLUMN);
        containerScope.alignItems(Alignment.CENTER);
        return Unit.INSTANCE;
    }

    public ExitColumnStyle() {
        super(1);
    }
}
