/*
 * Passes the fixed arguments 120 and an opaque ARGB color, whose top byte is FF, to
 * LazyUtil.applyGradientTag for a div; a null attribute object makes the Kotlin null check throw.
 */
package app.ui.match;

import app.core.util.LazyUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivAttr;

public final class ScoreBoxStyler extends Lambda implements Function1 {
    public static final ScoreBoxStyler INSTANCE = new ScoreBoxStyler();

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        if (receiver != null) {
            LazyUtil.applyGradientTag(receiver, 120.0f, 4291007296L);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ScoreBoxStyler() {
        super(1);
    }
}
