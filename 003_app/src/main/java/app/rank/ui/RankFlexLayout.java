/*
 * Lays a div out as a row 55 units wide. Its children are packed toward the end of the row's main
 * axis.
 */
package app.rank.ui;

import app.flex.callback.FlexDirection;
import app.flex.callback.Justify;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankFlexLayout extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final RankFlexLayout instance = new RankFlexLayout();

    public RankFlexLayout() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        // A null receiver goes to Kotlin's null-parameter check, which throws.
        if (receiver != null) {
            receiver.width(55.0f);
            receiver.flexDirection(FlexDirection.ROW);
            receiver.justifyContent(Justify.FLEX_END);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
