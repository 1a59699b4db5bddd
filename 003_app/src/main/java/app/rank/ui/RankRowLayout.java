/*
 * Lays out a div as a horizontal row 2 units below the element before it, inset 44 units on each
 * side. Its children are spread so the first and last sit at the row's ends, with even gaps
 * between all of them.
 */
package app.rank.ui;

import app.flex.callback.FlexDirection;
import app.flex.callback.Justify;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankRowLayout extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final RankRowLayout instance = new RankRowLayout();

    public RankRowLayout() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        // A null receiver goes to Kotlin's null-parameter check, which throws.
        if (receiver != null) {
            receiver.marginTop(2.0f);
            receiver.marginLeft(44.0f);
            receiver.marginRight(44.0f);
            receiver.flexDirection(FlexDirection.ROW);
            receiver.justifyContent(Justify.SPACE_BETWEEN);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
