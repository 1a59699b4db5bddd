/*
 * Styles a DivAttr as the 516 by 258 lottery frame, with its children stacked in a column and
 * centered across its width.
 */
package app.ui.exit;

import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LotteryFrameStyle extends Lambda implements Function1 {
    /**
     * The single shared instance; unlike the sibling style classes, it is held in a field named
     * owner instead of INSTANCE.
     */
    public static final LotteryFrameStyle owner = new LotteryFrameStyle();

    public LotteryFrameStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr containerScope = (DivAttr) obj;
        if (containerScope != null) {
            containerScope.size(516.0f, 258.0f);
            containerScope.flexDirection(FlexDirection.COLUMN);
            containerScope.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
