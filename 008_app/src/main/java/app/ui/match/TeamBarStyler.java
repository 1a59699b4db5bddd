/*
 * Calls LazyUtil.applyGradientTag on a div with 150 and a long color constant; ScoreBarStyler
 * makes the same call with 120, so changing a value here leaves that styler unchanged.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivAttr;

public final class TeamBarStyler extends Lambda implements Function1 {
    public static final TeamBarStyler INSTANCE = new TeamBarStyler();

    public TeamBarStyler() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        DivAttr receiver = (DivAttr) o;
        if (receiver == null) {
            // A null attr throws before the gradient is applied.
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        LazyUtil.applyGradientTag(receiver, 150.0f, 4291007296L);
        return Unit.INSTANCE;
    }
}
