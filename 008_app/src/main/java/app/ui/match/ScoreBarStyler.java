/*
 * Applies LazyUtil.applyGradientTag to a div with a value of 120 and a long color constant;
 * TeamBarStyler makes the same call with 150 instead.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivAttr;

public final class ScoreBarStyler extends Lambda implements Function1 {
    public static final ScoreBarStyler INSTANCE = new ScoreBarStyler();

    public ScoreBarStyler() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        DivAttr receiver = (DivAttr) o;
        // A null attr throws before the gradient is applied.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        LazyUtil.applyGradientTag(receiver, 120.0f, 4291007296L);
        return Unit.INSTANCE;
    }
}
