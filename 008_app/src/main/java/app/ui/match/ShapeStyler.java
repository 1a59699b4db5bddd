/*
 * Runs a helper from an outside package on the ConditionView it receives, passing
 * PlaceholderBuilder.INSTANCE as its argument.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;

public final class ShapeStyler extends Lambda implements Function1 {
    /**
     * One shared instance, as nothing is captured.
     */
    public static final ShapeStyler INSTANCE = new ShapeStyler();

    public ShapeStyler() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        ConditionView fVar = (ConditionView) o;
        // A null ConditionView throws before the helper is called.
        if (fVar == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        s.b.a.a.a.i.a(fVar, PlaceholderBuilder.INSTANCE);
        return Unit.INSTANCE;
    }
}
