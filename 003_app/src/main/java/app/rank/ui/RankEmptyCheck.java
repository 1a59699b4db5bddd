/*
 * Accepts a click event node and returns Unit without changing the node.
 */
package app.rank.ui;

import app.ui.plugin.ClickEventNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankEmptyCheck extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final RankEmptyCheck instance = new RankEmptyCheck();

    public RankEmptyCheck() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ClickEventNode condition = (ClickEventNode) obj;
        // Only null is rejected; any non-null node returns at once.
        if (condition != null) {
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}
