package app.ui.exit;

import app.ui.kit.dsl.flex.Alignment;
import app.ui.kit.dsl.flex.LayoutAxis;
import app.ui.kit.dsl.view.ContainerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LotteryFrameStyle extends Lambda implements Function1 {
    public static final LotteryFrameStyle owner = new LotteryFrameStyle();

    public LotteryFrameStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ContainerScope containerScope = (ContainerScope) obj;
        if (containerScope != null) {
            containerScope.size(516.0f, 258.0f);
            containerScope.direction(LayoutAxis.COLUMN);
            containerScope.align(Alignment.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
