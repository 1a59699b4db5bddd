/*
 * Adds one DivView configured by the shared ScoreSeriesContent to a ConditionView; a null view
 * makes the Kotlin null check throw.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.DivView;

public final class ScoreSeriesStyler extends Lambda implements Function1 {
    /**
     * Shared, because neither this block nor the content it adds carries per-call state.
     */
    public static final ScoreSeriesStyler INSTANCE = new ScoreSeriesStyler();

    @Override
    public Object invoke(Object obj) {
        ConditionView receiver = (ConditionView) obj;
        if (receiver != null) {
            receiver.addChild(new DivView(), ScoreSeriesContent.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ScoreSeriesStyler() {
        super(1);
    }
}
