/*
 * Fills the body of a ConditionView with a single new ImageView whose setup is handed to
 * ChartItemBuilder.INSTANCE.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.ImageView;

public final class ChartStyleBuilder extends Lambda implements Function1 {
    public static final ChartStyleBuilder INSTANCE = new ChartStyleBuilder();

    public ChartStyleBuilder() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        ConditionView fVar = (ConditionView) o;
        if (fVar == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // A fresh ImageView is created on every invocation, so each call adds its own child rather
        // than reusing one.
        fVar.addChild(new ImageView(), ChartItemBuilder.INSTANCE);
        return Unit.INSTANCE;
    }
}
